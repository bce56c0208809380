/*
 * Runs the home Deep Clean tile against files written to Robolectric's external storage, with the
 * public folders redirected under that root. APK files are registered with the shadow package
 * manager so the scan can read their package names and tell installed packages from new ones. The
 * tests cover the normal scan's four categories and their totals, and ticking and deleting with a
 * cancel first. They also cover the deep scan started from the "More" button, which lists
 * downloads, audio and video and must count a file only once when it fits two rows. The remaining
 * tests cover refused access, an empty storage and the full empty-folder list. Each check goes
 * through the shown views and the files on disk.
 */
package com.mireria.cleanup.filecleaner.junk.clean.deepclean

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.dialog.LargeFilesDeleteDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the home "Deep Clean" tile, its scan on real files, the category lists and the delete dialog. */
@RunWith(RobolectricTestRunner::class)
class DeepCleanTest {
    private lateinit var sd: File
    private lateinit var main: FragmentActivity

    /**
     * Creates missing parent folders and writes zero bytes of the given length, so the scan sees
     * exactly that size.
     */
    private fun file(path: String, bytes: Int) = File(sd, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    private val nav: NavController get() = Screens.nav(main)

    /** An APK file whose archive names [pkg]; installs [pkg] when [installed]. */
    private fun apk(path: String, bytes: Int, pkg: String, installed: Boolean): File {
        val f = file(path, bytes)
        val info = PackageInfo().apply {
            packageName = pkg; versionName = "1.0"
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        }
        val pm = shadowOf(App.context.packageManager)
        pm.setPackageArchiveInfo(f.path, info)
        if (installed) pm.installPackage(info)
        return f
    }

    @Before
    fun setUp() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
        // On a device the public folders (Download, DCIM, Screenshots) lie under the storage root.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(sd.toPath())
    }

    /** Starts the app and clicks the home "Deep Clean" tile. */
    private fun clickDeepCleanTile() {
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        main.findViewById<View>(R.id.full_clean_view).findViewById<View>(R.id.ll_item).tap()
        Screens.pass(500)
    }

    private fun row(id: Int): View = main.findViewById(id)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun rowList(id: Int) = row(id).findViewById<RecyclerView>(R.id.rv_full_list)

    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * firstOrNull returns null once the dialog is dismissed, which lets the cancel checks assert
     * null instead of failing on a missing fragment.
     */
    private fun deleteDialog() = Screens.fragments(main.supportFragmentManager).filterIsInstance<LargeFilesDeleteDialog>().firstOrNull()
    /** The screen now shown. */
    private val page: View get() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
    /** Each row's "Total N". */
    private fun listSizes(vararg ids: Int) = ids.map { row(it).findViewById<TextView>(R.id.tv_list_size).let { t -> if (t.isShown) t.text.toString() else "" } }
    /**
     * Number and unit sit in two views and are joined without a space, so "28.0" and "KB" compare
     * as "28.0KB".
     */
    private fun shownTotal(): String {
        val top = main.findViewById<View>(R.id.full_scanned_top)
        return text(top, R.id.tv_junk_scanned_size) + text(top, R.id.tv_junk_scanned_unit)
    }
    /**
     * The safe call keeps the wait going while rl_scanned is not inflated yet; the test fails if
     * it is not visible within 60 seconds.
     */
    private fun scanned() = assertTrue(Screens.waitFor(60_000) { main.findViewById<View>(R.id.rl_scanned)?.visibility == View.VISIBLE })

    @Test
    fun normalScanListsTheCategoriesAndDeletesTheSelectedFiles() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Only the installed game's APK counts as useless; the new APK is not listed in any row.
        val useless = apk("Download/game.apk", 3_000, "com.example.game", installed = true)
        val newApk = apk("Download/new.apk", 4_000, "com.example.new", installed = false)
        val blurred = file("Pictures/small.jpg", 5_000)
        val photo = file("DCIM/Camera/big.jpg", 50_000)
        val shot = file("Screenshots/shot.png", 20_000)
        val empty = File(sd, "Old/empty").apply { mkdirs() }

        clickDeepCleanTile()
        assertEquals(R.id.AlsaLorScanFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j4-deep-scanning")
        scanned()
        Screens.pass(1_000)
        // One file in each category: the installed game's APK, the small image, the screenshot, the empty folder.
        for (id in listOf(R.id.apk_files_view, R.id.blurred_images_view, R.id.screen_shots_view, R.id.empty_dirs_view)) {
            assertEquals(1, rowList(id).adapter!!.itemCount)
        }
        assertEquals(listOf("Useless APK Files", "Blurred Images", "Screenshots", "Empty Files"),
            listOf(R.id.apk_files_view, R.id.blurred_images_view, R.id.screen_shots_view, R.id.empty_dirs_view).map { text(row(it), R.id.tv_title) })
        // 3 KB APK + 5 KB small image + 20 KB screenshot + 0 for the empty folder = 28 KB; the 50
        // KB camera photo and the 4 KB new APK are not counted.
        assertEquals("28.0KB", shownTotal())
        assertEquals(List(4) { "Total 1" }, listSizes(R.id.apk_files_view, R.id.blurred_images_view, R.id.screen_shots_view, R.id.empty_dirs_view))
        Screens.save(main.window.decorView, "j4-deep-scanned")

        // Tick the useless APK and the blurred image, then clean.
        rowList(R.id.apk_files_view).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item).tap()
        rowList(R.id.blurred_images_view).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.icon_image).tap()
        Screens.pass(300)
        // The clean button sums the ticked files: 3 KB + 5 KB = 8.0 KB.
        assertEquals("Clean 8.0 KB", main.findViewById<TextView>(R.id.tv_junk_clean).text.toString())
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        Screens.save(deleteDialog()!!.requireView().rootView, "j4-deep-delete-dialog")
        // Cancel closes the dialog and deletes nothing; the button opens it again.
        deleteDialog()!!.requireView().findViewById<View>(R.id.cancel_btn).tap()
        Screens.pass(300)
        assertEquals(null, deleteDialog())
        assertTrue(useless.exists() && blurred.exists())
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        deleteDialog()!!.requireView().findViewById<View>(R.id.delete_btn).tap()
        // The files are deleted and the sizes summed again on background threads.
        Screens.waitFor(15_000) { !useless.exists() && !blurred.exists() && shownTotal() == "20.0KB" }
        assertFalse(useless.exists() || blurred.exists())
        assertTrue(newApk.exists() && photo.exists() && shot.exists() && empty.exists())
        assertEquals("20.0KB", shownTotal())
    }

    /** Scans from the deep-clean tile, then again in deep mode from the "More" tab. */
    private fun scanMoreTab() {
        clickDeepCleanTile()
        scanned()
        Screens.pass(1_000)
        // fl_more in the scanned header starts the second scan, which the following scanned()
        // waits out.
        main.findViewById<View>(R.id.full_scanned_top).findViewById<View>(R.id.fl_more).tap()
        Screens.pass(500)
        scanned()
        Screens.pass(1_500)
    }

    @Test
    fun downloadedPhotoAndVideoCountOnceInTheDeepTotal() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // A photo and a video among the downloads.
        file("Download/pic.jpg", 10_000)
        file("Download/clip.mp4", 30_000)

        scanMoreTab()
        // 10 KB + 30 KB, each file counted once.
        assertEquals("40.0KB", shownTotal())
    }

    @Test
    fun moreTabScansDownloadsAudioAndVideos() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val song = file("Download/song.mp3", 6_000)
        file("Download/paper.pdf", 2_000)
        file("Download/a.txt", 1_000)
        file("Download/b.txt", 1_000)
        file("Movies/clip.mp4", 30_000)
        // Deep mode takes audio from the downloads only.
        file("Music/other.mp3", 9_000)

        scanMoreTab()
        Screens.save(main.window.decorView, "j4-deep-more")
        // Downloads hold song, paper, a.txt and b.txt; audio holds only the song; video holds the
        // clip from Movies.
        val rows = listOf(R.id.download_files_view, R.id.audio_files_view, R.id.video_files_view)
        assertEquals(listOf("Download Files", "Audio Files", "Video Files"), rows.map { text(row(it), R.id.tv_title) })
        // Three of the four downloads are previewed.
        assertEquals(listOf(3, 1, 1), rows.map { rowList(it).adapter!!.itemCount })
        assertEquals(listOf("Total 4", "Total 1", "Total 1"), listSizes(*rows.toIntArray()))
        // The normal mode's rows are hidden.
        assertEquals(View.GONE, row(R.id.apk_files_view).findViewById<View>(R.id.ll_title).let { (it.parent as View).visibility })
        // 6 + 2 + 1 + 1 KB of downloads + 30 KB video = 40 KB, with the song counted once and
        // Music/other.mp3 left out.
        assertEquals("40.0KB", shownTotal())

        // The whole download list, from the last preview row's "more": the song is deleted there.
        rowList(R.id.download_files_view).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_more).tap()
        Screens.pass(1_000)
        assertEquals(R.id.FCDownloadFragment, nav.currentDestination!!.id)
        val list = page.findViewById<RecyclerView>(R.id.download_files_rv)
        (0 until 4).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.first { text(it, R.id.name_tv) == "song.mp3" }
            .findViewById<View>(R.id.ll_item).tap()
        page.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        deleteDialog()!!.requireView().findViewById<View>(R.id.cancel_btn).tap()
        Screens.pass(300)
        assertEquals(null, deleteDialog())
        assertTrue(song.exists())
        page.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        deleteDialog()!!.requireView().findViewById<View>(R.id.delete_btn).tap()
        Screens.waitFor(10_000) { !song.exists() }
        Screens.pass(2_000)
        assertFalse(song.exists())
        // The deleted song leaves the full list, which drops from 4 to 3 items.
        assertEquals(3, list.adapter!!.itemCount)
        // Back on the scan: the total is 6 KB lower and the song is gone from the audio row as well.
        page.findViewById<View>(R.id.toolbar_back_btn).tap()
        Screens.pass(1_000)
        assertEquals(R.id.AlsaLorScanFragment, nav.currentDestination!!.id)
        // 40 − 6 = 34 KB. The audio row is hidden now that its only file is gone.
        assertEquals("34.0KB", shownTotal())
        assertEquals(listOf(3, 1), listOf(R.id.download_files_view, R.id.video_files_view).map { rowList(it).adapter!!.itemCount })
        assertEquals(View.GONE, row(R.id.audio_files_view).findViewById<View>(R.id.ll_title).let { (it.parent as View).visibility })
        assertEquals(listOf("Total 3", "Total 1"), listSizes(R.id.download_files_view, R.id.video_files_view))

        // The video's thumbnail opens it in a player, which may read it through the app's FileProvider.
        rowList(R.id.video_files_view).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.right_image).tap()
        val play = shadowOf(main).nextStartedActivity
        assertEquals("content" to "video/*", play.data!!.scheme to play.type)
        assertTrue(play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Querying the URI through the app's provider reports the clip's 30_000 bytes, which shows
        // the URI maps to that file.
        assertEquals(30_000L, main.contentResolver.query(play.data!!, null, null, null, null)!!.use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow("_size")) })
    }

    @Test
    fun refusedStorageAccessLeavesTheScanAndAnEmptyStorageShowsNoCategory() {
        // With access refused, the tile opens a permission dialog among the navigation host's
        // child fragments instead of scanning.
        Screens.allFilesAccess(AppOpsManager.MODE_ERRORED)
        file("Download/song.mp3", 6_000)
        clickDeepCleanTile()
        // The permission dialog is closed without allowing: back to the home screen.
        val ask = host.childFragmentManager.fragments.first { it is app.dialog.PermissionDialog }
        ask.requireView().findViewById<View>(R.id.permission_close_iv).tap()
        Screens.pass(1_000)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)

        // With access, a storage without APKs, images or screenshots: those rows stay empty.
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        main.findViewById<View>(R.id.full_clean_view).findViewById<View>(R.id.ll_item).tap()
        Screens.pass(500)
        scanned()
        Screens.pass(1_000)
        for (id in listOf(R.id.apk_files_view, R.id.blurred_images_view, R.id.screen_shots_view)) {
            // A null adapter means these rows were never filled; the song in Download is not
            // counted in normal mode, so the total is 0.0B.
            assertEquals(null, rowList(id).adapter)
        }
        assertEquals("0.0B", shownTotal())
        // With nothing ticked the button reads just "Clean", without a size.
        assertEquals("Clean", main.findViewById<TextView>(R.id.tv_junk_clean).text.toString())
    }

    @Test
    fun emptyFolderListOpensFromMoreAndDeletesTheTickedFolder() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // folders[1] is "Old/e2", the folder ticked below by its name.
        val folders = (1..4).map { File(sd, "Old/e$it").apply { mkdirs() } }
        file("Screenshots/shot.png", 20_000)
        file("DCIM/Camera/big.jpg", 50_000)
        file("Download/paper.pdf", 2_000)

        clickDeepCleanTile()
        scanned()
        Screens.pass(1_000)
        // Three of the four folders are previewed; the last preview row offers the whole list.
        val preview = rowList(R.id.empty_dirs_view)
        assertEquals(3, preview.adapter!!.itemCount)
        preview.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_more).tap()
        Screens.pass(1_000)
        assertEquals(R.id.FCEmptyDirFragment, nav.currentDestination!!.id)
        val page = host.childFragmentManager.primaryNavigationFragment!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(4, list.adapter!!.itemCount)
        Screens.save(main.window.decorView, "j4-deep-empty-dirs")
        val row = (0 until 4).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.first { text(it, R.id.name_tv) == "e2" }
        row.findViewById<View>(R.id.ll_item).tap()
        Screens.pass(300)
        page.requireView().findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        // Here the dialog is found among the list screen's own child fragments, not the navigation
        // host's.
        val dialog = page.childFragmentManager.fragments.first { it is LargeFilesDeleteDialog } as LargeFilesDeleteDialog
        dialog.requireView().findViewById<View>(R.id.delete_btn).tap()
        Screens.waitFor(15_000) { !folders[1].exists() && list.adapter!!.itemCount == 3 }
        // Only e2 is gone and the other three folders remain.
        assertEquals(listOf(true, false, true, true), folders.map { it.exists() })
        assertEquals(3, list.adapter!!.itemCount)
    }
}
