/*
 * Drives the similar-photos feature end to end under Robolectric. Most tests write real JPEG files
 * to external storage, list them in a fake MediaStore provider, start the home screen and tap the
 * tile. They then check the groups the scan leaves in the process-wide SimilarShareData and what
 * the pages show. Other tests cover the notifications of a scan left running in the background,
 * the parallel chunks, all-black photos, no photos and denied storage access, and one calls
 * ImageHasher and performList directly to pin where grouping stops.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar

import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.provider.MediaStore
import com.mireria.cleanup.filecleaner.junk.clean.image.MediaStoreRows
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.similar.SimilarShareData
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView1
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import similar.GroupItem
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import app.dialog.LargeFilesDeleteDialog
import app.dialog.PermissionDialog
import app.similar.ImageHasher
import app.util.AppUtils
import com.mireria.cleanup.filecleaner.junk.clean.notify.LoadingActivity
import kotlinx.coroutines.runBlocking
import media.MediaSource
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 7: similar photos from the home tile on real JPEG files listed in MediaStore. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotosTest {
    /**
     * External storage root, set before each test; photo() writes under its DCIM/Camera folder.
     */
    private lateinit var sd: File

    @Before
    fun device() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
        // Registers MediaStoreRows for the MediaStore authority, so the contentResolver.insert
        // calls in photo() land in its rows.
        Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        // Grants all-files access so the tile opens the scan; the last test sets MODE_ERRORED
        // afterwards to get the PermissionDialog instead.
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // The scan's state lives in a process-wide object; each test starts without an earlier scan's groups or a scan still running.
        SimilarShareData.getInstance().groups.clear()
        SimilarShareData.getInstance().results.clear()
        SimilarShareData.getInstance().running = false
        SimilarShareData.getInstance().progress.value = 0
    }

    /** A 320x240 landscape: sky, ground and a sun at [sunX]; [flip] puts the ground on top and the sun right; [black] is all black. */
    private fun photo(name: String, quality: Int, sunX: Float = 80f, flip: Boolean = false, black: Boolean = false): File {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        // With flip the ground colour fills the background and the sky colour is drawn as the
        // band, so the two halves swap.
        canvas.drawColor(if (flip) Color.rgb(40, 120, 30) else Color.rgb(110, 170, 240))
        paint.color = if (flip) Color.rgb(110, 170, 240) else Color.rgb(40, 120, 30)
        // Unflipped, the band is the bottom 90 px (150 to 240); flipped, it is the top 90 px (0 to
        // 90).
        canvas.drawRect(0f, if (flip) 0f else 150f, 320f, if (flip) 90f else 240f, paint)
        paint.color = Color.rgb(250, 220, 60)
        // The sun is mirrored when flipped: sunX 80 puts it at x = 240. A copy with sunX 82 moves
        // it only 2 px.
        canvas.drawCircle(if (flip) 320 - sunX else sunX, 60f, 30f, paint)
        // Painted last, so a black photo is all black whatever the other arguments say.
        if (black) canvas.drawColor(Color.BLACK)
        val file = File(sd, "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
        // Different qualities give files of different bytes and lengths for the same scene, which
        // lets the tests tell copies apart by size.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        App.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.SIZE, file.length())
            // MediaStore keeps DATE_MODIFIED in seconds, hence the division of the millisecond
            // time by 1000.
            put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000)
        })
        return file
    }

    /** The dialogs the pages show, found among the nav host's fragments. */
    private inline fun <reified T : Fragment> dialog(main: FragmentActivity): T =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    /** Starts the app on its home screen and clicks the "Similar Photos" tile. */
    private fun clickSimilarTile(): Pair<ActivityController<*>, FragmentActivity> {
        val controller = Screens.start(Intent(App.context, MainActivity::class.java))
        val main = controller.get() as FragmentActivity
        // Taps the tile's container view, not the tile itself.
        main.findViewById<HomeItemView1>(R.id.similar_view).binding.container.tap()
        Screens.pass(300)
        return controller to main
    }

    /**
     * Fails the test unless the scan page hands over to SimilarInfoFragment within the wait; it
     * does so even when nothing was found.
     */
    private fun waitForGroups(main: FragmentActivity) = assertTrue("the scan page did not move on",
        Screens.waitFor(20_000) { Screens.nav(main).currentDestination!!.id == R.id.SimilarInfoFragment })

    /**
     * Only the children the RecyclerView has laid out, not every adapter item.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.check(): CheckBox = findViewById(R.id.imageCheck)

    /**
     * The same text AppUtils builds for the summed byte length, which the clean button's label
     * ends with.
     */
    private fun size(vararg files: File) = AppUtils.formatSize(files.sumOf { it.length() }).fullText()

    /**
     * Active notifications keyed by id; the background test looks for 2003 and 2004.
     */
    private fun notifications(): Map<Int, android.app.Notification> =
        App.context.getSystemService(android.app.NotificationManager::class.java).activeNotifications.associate { it.id to it.notification }

    @Test
    fun nearIdenticalPhotosAreGroupedAndTheSelectedOneIsCleaned() {
        // Quality 95 here against 60 for the copy, whose sun sits 2 px further right; IMG_2 is the
        // flipped scene.
        val original = photo("IMG_1.jpg", 95)
        val copy = photo("IMG_1_copy.jpg", 60, sunX = 82f)
        val other = photo("IMG_2.jpg", 90, flip = true)

        val (_, main) = clickSimilarTile()
        val nav = Screens.nav(main)
        // The tap lands on the scanning page first; the groups page only follows when the scan
        // ends.
        assertEquals(R.id.SimilarScanningFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j7-similar-scanning")
        waitForGroups(main)
        Screens.pass(1_000)

        Screens.save(main.window.decorView, "j7-similar-groups")
        // One group, the pair; the different photo is in none. The larger file is kept (unchecked).
        val groups = SimilarShareData.getInstance().results.map { it as GroupItem }
        // The order is original, then copy, and the flipped photo appears in no group.
        assertEquals(listOf(listOf(original.path, copy.path)), groups.map { g -> g.images.map { it.imagePath } })
        // One outer row (the single group), holding the inner grid of that group's photos.
        val grid = main.findViewById<RecyclerView>(R.id.recycler_view).rows().single().findViewById<RecyclerView>(R.id.recyclerView)
        // The first cell (original) is unchecked and so kept, the second (copy) is checked for
        // deletion.
        assertEquals(listOf(false, true), grid.rows().map { it.check().isChecked })
        val clean = main.findViewById<TextView>(R.id.tv_clean)
        // The page sums the selection off the main thread, 500 ms after it opens, and then posts it.
        Screens.waitFor(5_000) { clean.text.endsWith(size(copy)) }
        assertTrue(clean.text.toString(), clean.text.endsWith(size(copy)))

        // Clean button, then "Delete" in the dialog: the clean page, then the result screen.
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        Screens.save(dialog<LargeFilesDeleteDialog>(main).requireView().rootView, "j7-similar-delete-dialog")
        dialog<LargeFilesDeleteDialog>(main).requireView().findViewById<View>(R.id.delete_btn).tap()
        Screens.pass(500)
        // The delete choice opens the clean page before the result screen.
        assertEquals(R.id.SimilarCleanFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j7-similar-clean")
        assertTrue("no result screen", Screens.waitFor(20_000) { nav.currentDestination!!.id == R.id.ResultFragment })
        // Only the checked copy is deleted; the unchecked original and the ungrouped photo stay.
        assertFalse(copy.exists())
        assertTrue(original.exists() && other.exists())
        Screens.save(main.window.decorView, "j7-similar-result")
    }

    @Test
    fun aScanLeftInTheBackgroundReportsProgressAndResultInNotifications() {
        photo("IMG_1.jpg", 95)
        photo("IMG_1_copy.jpg", 60, sunX = 82f)
        photo("IMG_2.jpg", 90, flip = true)
        val (controller, _) = clickSimilarTile()
        // The scan is already running by the time the tap returns.
        assertTrue(SimilarShareData.getInstance().running)
        // The user leaves the app while the scan runs.
        controller.pause().stop()
        // The progress notification (2003) must appear while the activity is stopped.
        assertTrue("no progress notification", Screens.waitFor(20_000) { 2003 in notifications() })
        assertTrue("no completion notification", Screens.waitFor(20_000) { 2004 in notifications() })
        // Once the completion notification (2004) is up, the progress one has been removed.
        assertFalse(2003 in notifications())
        val tap = shadowOf(notifications()[2004]!!.contentIntent).savedIntent
        assertEquals(LoadingActivity::class.java.name, tap.component!!.className)
        // The tap's intent starts LoadingActivity and carries the scan page's destination id as an
        // extra.
        assertEquals(R.id.SimilarScanningFragment, tap.getIntExtra("notification_dest_id", -1))
        // Tapping it: the splash, then the scan page opened there moves on to the groups the scan found.
        val started = { generateSequence { shadowOf(App.context as android.app.Application).nextStartedActivity }.toList() }
        // Drains the activities already started so the later single() sees only the one
        // LoadingActivity starts.
        started()
        val loading = Screens.start(tap).get()
        // Keeps passing time until LoadingActivity finishes after starting the next activity.
        Screens.waitFor(20_000) { Screens.pass(500); loading.isFinishing }
        val shown = Screens.start(started().single()).get() as FragmentActivity
        waitForGroups(shown)
        Screens.pass(1_000)
        // The scan run in the background found one group, and the reopened page shows one row for
        // it.
        assertEquals(1, SimilarShareData.getInstance().results.size)
        assertEquals(1, shown.findViewById<RecyclerView>(R.id.recycler_view).childCount)
        // Opening the app from the notification has cleared it.
        assertFalse(2004 in notifications())
    }

    @Test
    fun moreThanTenPhotosAreScannedInParallelChunksAndNoneIsLeftOut() {
        // 13 photos: five chunks of 3, 3, 3, 3 and 1; twelve copies of one scene and one other.
        val copies = (0 until 12).map { photo("IMG_$it.jpg", 95 - 5 * it) }
        val other = photo("IMG_other.jpg", 90, flip = true)
        val (_, main) = clickSimilarTile()
        waitForGroups(main)
        val share = SimilarShareData.getInstance()
        // All 13 paths are placed under some hash key, singletons included, so no chunk dropped a
        // photo.
        assertEquals(13, share.groups.values.sumOf { it.size })
        // The results hold only the twelve copies as one group.
        assertEquals(listOf(copies.map { it.path }.toSet()), share.results.map { g -> (g as GroupItem).images.map { it.imagePath }.toSet() })
        // The flipped photo never shares a group with another photo.
        assertFalse(share.groups.values.any { it.size > 1 && other.path in it })
    }

    @Test
    fun twoAllBlackPhotosFormAGroup() {
        // Two shots taken with the lens covered: their hash is 0.
        val dark = listOf(photo("IMG_dark1.jpg", 95, black = true), photo("IMG_dark2.jpg", 80, black = true))
        // A different photo, so the test shows the black pair groups only with itself.
        photo("IMG_2.jpg", 90, flip = true)
        val (_, main) = clickSimilarTile()
        waitForGroups(main)
        val groups = SimilarShareData.getInstance().results.map { g -> (g as GroupItem).images.map { it.imagePath }.toSet() }
        // Only the black pair forms a group.
        assertEquals(listOf(dark.map { it.path }.toSet()), groups)
    }

    @Test
    fun aPhotoJoinsAGroupOnlyUpToNineDifferentHashBits() = runBlocking {
        val file = photo("IMG_1.jpg", 95)
        // Hashes a 32x32 thumbnail of the decoded file; the last assertion shows performList files
        // this photo under the same key.
        val hash = ImageHasher().hash(ThumbnailUtils.extractThumbnail(file.inputStream().use { BitmapFactory.decodeStream(it) }, 32, 32))
        val item = listOf(MediaSource(1, file.path, file.length(), 1, "Camera"))
        // A fresh SimilarShareData, not the shared one, with one existing group whose key differs
        // from the photo's hash in the low nine bits (0x1FF has nine set bits).
        val near = SimilarShareData().apply { running = true; totalCount = 1; groups[hash xor 0x1FFL] = mutableListOf("nine bits off") }
        near.performList(item, false)
        // Nine bits off is close enough: the path is added to the existing group under its old
        // key.
        assertEquals(mapOf((hash xor 0x1FFL) to listOf("nine bits off", file.path)), near.groups)
        // 0x3FF flips the low ten bits.
        val far = SimilarShareData().apply { running = true; totalCount = 1; groups[hash xor 0x3FFL] = mutableListOf("ten bits off") }
        far.performList(item, false)
        // Ten bits off is too far: the photo starts its own group under its own hash.
        assertEquals(mapOf((hash xor 0x3FFL) to listOf("ten bits off"), hash to listOf(file.path)), far.groups)
    }

    @Test
    fun withoutPhotosThePageSaysThereAreNone() {
        val (_, main) = clickSimilarTile()
        // With no photos the scan still ends on the groups page.
        waitForGroups(main)
        Screens.save(main.window.decorView, "j7-similar-none")
        // The page shows its no-files view and hides the file list.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_no_files).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_hav_files).visibility)
    }

    @Test
    fun withoutStorageAccessClosingTheRequestGoesBackHome() {
        // Set after the @Before grant, so the tile opens the PermissionDialog instead of scanning.
        Screens.allFilesAccess(AppOpsManager.MODE_ERRORED)
        val file = photo("IMG_1.jpg", 95)
        val (_, main) = clickSimilarTile()
        dialog<PermissionDialog>(main).requireView().findViewById<View>(R.id.permission_close_iv).tap()
        Screens.pass(500)
        // Closing the prompt returns to the home screen.
        assertEquals(R.id.MainFragment, Screens.nav(main).currentDestination!!.id)
        // No scan ran and the photo is untouched.
        assertTrue(SimilarShareData.getInstance().groups.isEmpty() && file.exists())
    }
}
