/*
 * Drives the photo-compression flow end to end under Robolectric with native graphics, using real
 * JPEG files on emulated external storage and a SQLite-backed MediaStore images provider. Each
 * test seeds photos through photo(), which writes the file and inserts its row. The tests then
 * walk the screens with helpers that tap views, let time pass and wait for navigation
 * destinations. MediaStoreRows keeps rows and files in step: an inserted row gets a file path and
 * receives written bytes, update refreshes sizes from disk, and delete removes the file.
 * Assertions compare screen text and the final gallery rows with sizes read from the originals and
 * the cached compressed copies.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Images.Media
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.io.File
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 8: image compression from the home tile (guide, scan, choose, compress, pairs, preview, save) to the result screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressionTest {
    /**
     * Root of emulated external storage; photo paths and the expected paths of saved copies are
     * built under it.
     */
    private lateinit var sd: File
    private lateinit var main: FragmentActivity
    /**
     * Read through a getter, so it works only after openFromHome has set main; earlier use throws
     * for the uninitialized lateinit.
     */
    private val nav: NavController get() = Screens.nav(main)

    @Before
    fun device() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
        // Routes resolver calls on the "media" authority, such as Media.EXTERNAL_CONTENT_URI, to
        // MediaStoreRows. It must run before photo() inserts any row.
        Robolectric.setupContentProvider(MediaStoreRows::class.java, "media")
    }

    /** Writes a JPEG of [w] x [h] (random pixels when [noisy], one colour otherwise) and registers it in MediaStore. */
    private fun photo(path: String, w: Int, h: Int, quality: Int, noisy: Boolean = true): File {
        // The seed comes from the path, so a given path always yields the same pixels and the same
        // JPEG size; the size guard in the first test depends on that.
        val rnd = Random(path.hashCode())
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // OR-ing 0xff into the top byte makes every pixel opaque. Random pixels compress poorly,
        // so the JPEG stays large; the one-colour branch gives a file that is already tiny.
        if (noisy) bitmap.setPixels(IntArray(w * h) { rnd.nextInt() or (0xff shl 24) }, 0, w, 0, 0, w, h)
        else bitmap.eraseColor(0xff3366cc.toInt())
        // Creates folders such as DCIM/Camera before writing.
        val file = File(sd, path).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        // The row carries _data, so MediaStoreRows keeps this exact path and derives the bucket
        // from its parent folder.
        App.context.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DATA, file.path)
            put(Media.SIZE, file.length())
            put(Media.MIME_TYPE, "image/jpeg")
        })
        return file
    }

    /**
     * Lists every row's path and size. The sequence ends when moveToNext returns false, and use
     * closes the cursor.
     */
    private fun gallery(): List<Pair<String, Long>> =
        App.context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, arrayOf(Media.DATA, Media.SIZE), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getLong(1) else null }.toList() }

    /** Home screen, then a click on the photo-compression tile. */
    private fun openFromHome() {
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        main.findViewById<HomeItemView2>(R.id.photo_view).binding.root.tap()
        Screens.pass(500)
    }

    /**
     * On timeout, the failure message names the destination's resource entry so the stuck step is
     * visible.
     */
    private fun waitFor(id: Int, realMillis: Long = 30_000) =
        assertTrue("never reached ${main.resources.getResourceEntryName(id)}", Screens.waitFor(realMillis) { nav.currentDestination?.id == id })

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Depth-first walk that yields a view and then each child's subtree in order; a non-ViewGroup
     * yields only itself.
     */
    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The dialog of type [T] on screen. */
    private inline fun <reified T : androidx.fragment.app.Fragment> shown(): T =
        Screens.fragments(main.supportFragmentManager).filterIsInstance<T>().single()

    /** The group header in the photo list whose title is [title]. */
    private fun groupHeader(title: String): View =
        views(main.findViewById(R.id.expandable_list_view)).first { it.id == R.id.ll_has && (it.findViewById<TextView>(R.id.name_tv).text == title) }

    /** Home tile to the photo list: the guide first when the photoGuide setting is on, then the scan of MediaStore. */
    private fun scanToList() {
        // Read before opening the screen, because dismissing the guide turns the setting off.
        val guide = App.settings.photoGuide
        openFromHome()
        // The guide is the first destination exactly when the setting was on.
        assertEquals(guide, nav.currentDestination!!.id == R.id.ImageCompressionGuideFragment)
        Screens.save(main.window.decorView, "j8-image-guide")
        if (guide) {
            main.findViewById<View>(R.id.opt_btn).tap()
            Screens.pass(500)
            // The guide's button clears the setting, so the next visit skips the guide.
            assertFalse(App.settings.photoGuide)
        }
        Screens.save(main.window.decorView, "j8-image-scan")
        // The scan runs for a few seconds; the list must then be reached directly from the scan
        // screen.
        Screens.pass(4_500)
        waitFor(R.id.ImageCompressionInfoFragment)
        assertEquals(R.id.ImageCompressionScanFragment, nav.previousBackStackEntry!!.destination.id)
        Screens.pass(500)
    }

    /** From the pair page's save through the clean page to the result screen. */
    private fun cleanToResult() {
        Screens.pass(500)
        // The clean page must appear within 5 s of real time after saving, and the result screen
        // follows.
        waitFor(R.id.ImageCompressionCleanFragment, 5_000)
        Screens.save(main.window.decorView, "j8-image-clean")
        Screens.pass(5_000)
        waitFor(R.id.ResultFragment)
        Screens.pass(2_000)
    }

    @Test
    fun photosCompressToSmallerCopiesThatReplaceTheOriginalsInTheGallery() {
        // Storage access is granted so the scan can read the photos.
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val shot = photo("Pictures/Screenshots/Screenshot_1.jpg", 480, 360, 95)
        val big = photo("DCIM/Camera/IMG_big.jpg", 1000, 800, 100)
        val small = photo("DCIM/Camera/IMG_small.jpg", 300, 200, 100)
        // Keeps big at or above 1 MiB (1,048,576 bytes) and small below it, which the
        // one-per-group counts below expect.
        assertTrue(big.length() >= 1024 * 1024 && small.length() < 1024 * 1024)

        scanToList()
        Screens.save(main.window.decorView, "j8-image-list")
        // Three groups; screenshots come checked, the others unchecked.
        assertEquals("1/1", groupHeader(main.getString(R.string.photo_screenshots)).findViewById<TextView>(R.id.size_tv).text)
        // size_tv shows checked/total, so "0/1" means one photo and none selected.
        val large = groupHeader(main.getString(R.string.photo_large_images))
        assertEquals("0/1", large.findViewById<TextView>(R.id.size_tv).text)
        assertEquals("0/1", groupHeader(main.getString(R.string.photo_gallery)).findViewById<TextView>(R.id.size_tv).text)
        // Ticks the whole large-images group. The header is looked up again afterwards because the
        // list may rebind its views.
        large.findViewById<View>(R.id.check_iv).tap()
        Screens.pass(300)
        assertEquals("1/1", groupHeader(main.getString(R.string.photo_large_images)).findViewById<TextView>(R.id.size_tv).text)
        // Two pictures are selected: the screenshot and big.
        assertEquals(main.getString(R.string.photo_compression_compress_opt_btn_text_have, main.getString(R.string.pic_num, 2)), text(R.id.tv_clean))

        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        // The compress screen shows before the pairs page.
        assertEquals(R.id.ImageCompressionCompressFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j8-image-compressing")
        waitFor(R.id.ImageCompressionPairFragment)
        Screens.pass(500)

        Screens.save(main.window.decorView, "j8-image-pairs")
        // Pairs: each shows what its compressed copy saves.
        val list = main.findViewById<RecyclerView>(R.id.rv_preview_list)
        assertEquals(2, list.adapter!!.itemCount)
        // Copies go to the external cache's Compress folder. Sorting by name puts IMG_big before
        // Screenshot_1, so copies[0] is big's copy and copies[1] is the screenshot's.
        val copies = File(main.externalCacheDir, "Compress").listFiles()!!.sortedBy { it.name }
        // substringBeforeLast('_') drops the part after the last underscore, so a copy named
        // IMG_big_<suffix> maps to IMG_big.
        assertEquals(listOf("IMG_big", "Screenshot_1"), copies.map { it.name.substringBeforeLast('_') })
        assertTrue(copies[0].length() < big.length() && copies[1].length() < shot.length())
        // Total bytes saved by both pairs, checked later on the result screen.
        val saved = big.length() - copies[0].length() + shot.length() - copies[1].length()
        // Compared as a set because the order of the rows is not asserted.
        val sizes = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_size).text.toString() }.toSet()
        assertEquals(
            setOf(big.length() - copies[0].length(), shot.length() - copies[1].length())
                .map { main.getString(R.string.saved_size, app.util.AppUtils.formatSize(it)) }.toSet(),
            sizes
        )

        // Preview of one pair, then back to the pairs.
        list.getChildAt(0).findViewById<View>(R.id.iv_preload).tap()
        // Gives the preview screen time to load after the tap on the first pair's image.
        Screens.pass(1_000)
        assertEquals(R.id.ImageCompressionPreviewFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j8-image-preview")
        // Only the label prefixes are checked, not the sizes.
        assertTrue(text(R.id.origin_size_tv).startsWith("Original: ") && text(R.id.compressed_size_tv).startsWith("Compressed: "))
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        assertEquals(R.id.ImageCompressionPairFragment, nav.currentDestination!!.id)

        // Save with "delete the originals" on: the dialog's Cancel closes it and keeps the pairs page, its
        // delete button confirms.
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        // The delete-originals switch starts on, so saving first asks through this dialog.
        val dialog = shown<app.dialog.LargeFilesDeleteDialog>()
        Screens.save(dialog.requireView().rootView, "j8-image-delete-dialog")
        assertEquals(main.getString(R.string.photo_delete_content), dialog.requireView().findViewById<TextView>(R.id.title_tv).text)
        dialog.requireView().findViewById<View>(R.id.cancel_btn).tap()
        Screens.pass(300)
        // After Cancel no delete dialog remains, the pairs page stays and both originals still
        // exist.
        assertTrue(Screens.fragments(main.supportFragmentManager).none { it is app.dialog.LargeFilesDeleteDialog })
        assertEquals(R.id.ImageCompressionPairFragment, nav.currentDestination!!.id)
        assertTrue(big.exists() && shot.exists())
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        // The delete button confirms and starts the save.
        shown<app.dialog.LargeFilesDeleteDialog>().requireView().findViewById<View>(R.id.delete_btn).tap()
        cleanToResult()

        // Only the selected originals are deleted; small was never selected and stays.
        assertFalse(big.exists() || shot.exists())
        assertTrue(small.exists())
        // Maps each gallery path to its stored size.
        val rows = gallery().toMap()
        // The originals' rows are gone, because MediaStoreRows.delete drops them. Big's copy is
        // saved under Pictures/PhotoCompressor and the screenshot's under
        // Pictures/Compressor_Screenshots, keeping the cache file names.
        assertEquals(setOf(small.path, "${sd.path}/Pictures/PhotoCompressor/${copies[0].name}", "${sd.path}/Pictures/Compressor_Screenshots/${copies[1].name}"), rows.keys)
        // The row's size matches the cached copy. MediaStoreRows sets it from the file on insert
        // and again on update.
        assertEquals(copies[0].length(), rows["${sd.path}/Pictures/PhotoCompressor/${copies[0].name}"])
        assertEquals(copies[0].length(), File(sd, "Pictures/PhotoCompressor/${copies[0].name}").length())
        Screens.save(main.window.decorView, "j8-image-result")
        assertEquals(main.getString(R.string.saved), text(R.id.result_tips_tv))
        // The result screen counts up to the size saved.
        val savedText = app.util.AppUtils.formatSize(saved)
        // Only the leading number is compared, formatted with two decimals; the full text is the
        // failure message.
        assertTrue(text(R.id.result_size), text(R.id.result_size).startsWith(java.text.DecimalFormat("0.00").format(savedText.size)))
    }

    @Test
    fun withDeletingOffTheOriginalsStayAndAPhotoThatDoesNotShrinkIsNotSaved() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Skips the guide so the scan starts at once.
        App.settings.photoGuide = false
        // Already at JPEG quality 5 and one colour: quality 45 makes it no smaller.
        val flat = photo("Pictures/Screenshots/Screenshot_flat.jpg", 64, 64, 5, noisy = false)
        val shot = photo("Pictures/Screenshots/Screenshot_2.jpg", 320, 240, 95)
        scanToList()
        // Both screenshots are in one group and both start checked.
        assertEquals("2/2", groupHeader(main.getString(R.string.photo_screenshots)).findViewById<TextView>(R.id.size_tv).text)
        main.findViewById<View>(R.id.fl_btn).tap()
        waitFor(R.id.ImageCompressionPairFragment)
        Screens.pass(500)
        val list = main.findViewById<RecyclerView>(R.id.rv_preview_list)
        val sizes = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_size).text.toString() }
        // The flat photo's pair shows zero bytes saved.
        assertTrue(sizes.toString(), main.getString(R.string.saved_size, app.util.AppUtils.formatSize(0)) in sizes)

        // The switch starts on (originals deleted); turned off, saving asks nothing and keeps them.
        val deleteOriginals = main.findViewById<android.widget.CompoundButton>(R.id.delete_pic_switch)
        assertTrue(deleteOriginals.isChecked)
        // Turns deleting off, so the next save shows no dialog.
        deleteOriginals.tap()
        main.findViewById<View>(R.id.fl_btn).tap()
        cleanToResult()
        assertTrue(flat.exists() && shot.exists())
        // Only one copy was saved: the flat photo's copy, being no smaller, is left out.
        val saved = gallery().map { it.first }.filter { "/Compressor_Screenshots/" in it }
        assertEquals(1, saved.size)
        assertTrue(saved.single(), File(saved.single()).name.startsWith("Screenshot_2_"))
    }

    @Test
    fun anOriginalWhoseCopyCannotBeSavedIsKept() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        App.settings.photoGuide = false
        val shot = photo("Pictures/Screenshots/Screenshot_3.jpg", 320, 240, 95)
        scanToList()
        main.findViewById<View>(R.id.fl_btn).tap()
        waitFor(R.id.ImageCompressionPairFragment)
        Screens.pass(500)
        // The compressed copy is gone from the cache before saving, so saving it fails.
        File(main.externalCacheDir, "Compress").listFiles()!!.forEach { it.delete() }
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        // Deleting is still on, so the dialog must be confirmed.
        shown<app.dialog.LargeFilesDeleteDialog>().requireView().findViewById<View>(R.id.delete_btn).tap()
        cleanToResult()
        // The original stays on disk and keeps its gallery row.
        assertTrue(shot.exists() && shot.path in gallery().map { it.first })
    }

    @Test
    fun withNoPhotosTheScanEndsOnTheResultScreenWithNothingCompressed() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        App.settings.photoGuide = false
        openFromHome()
        // With no photos in MediaStore the scan moves on by itself, and cleanToResult then finds
        // the clean page and the result screen.
        Screens.pass(4_000)
        cleanToResult()
        // The result screen says there was nothing to compress.
        assertEquals(main.getString(R.string.no_image_compress), text(R.id.result_tips_tv))
    }

    @Test
    fun withoutStorageAccessClosingThePermissionPromptGoesBackHome() {
        // Storage access is denied for this test.
        Screens.allFilesAccess(AppOpsManager.MODE_ERRORED)
        photo("DCIM/Camera/IMG_1.jpg", 200, 200, 100)
        openFromHome()
        // The guide shows here even though storage access is denied.
        assertEquals(R.id.ImageCompressionGuideFragment, nav.currentDestination!!.id)
        // Without access, the guide's button shows the permission prompt instead of starting the
        // scan.
        main.findViewById<View>(R.id.opt_btn).tap()
        Screens.pass(500)
        val prompt = shown<app.dialog.PermissionDialog>()
        prompt.requireView().findViewById<View>(R.id.permission_close_iv).tap()
        Screens.pass(1_000)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        // No compressed copies were made. listFiles() returns null when the folder does not exist,
        // which isNullOrEmpty accepts.
        assertTrue(File(main.externalCacheDir, "Compress").listFiles().isNullOrEmpty())
    }
}

/**
 * The device's MediaStore images table for the tests: rows with their files on external storage, as
 * the media provider keeps them (bucket from the parent folder, new rows written under RELATIVE_PATH,
 * deleting a row deletes its file).
 */
class MediaStoreRows : ContentProvider() {
    /**
     * In-memory database, created fresh by each onCreate.
     */
    private lateinit var db: SQLiteDatabase

    /**
     * The columns use MediaStore's own names, so Media.DATA, Media.SIZE and the other column
     * constants work in queries and inserts. is_pending defaults to 0.
     */
    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER, bucket_id INTEGER, " +
                "bucket_display_name TEXT, _display_name TEXT, mime_type TEXT, date_modified INTEGER, relative_path TEXT, is_pending INTEGER DEFAULT 0)"
        )
        return true
    }

    /**
     * Takes the numeric last segment as a row id, for example 7 from a uri ending in /media/7.
     * EXTERNAL_CONTENT_URI ends in "media", which gives null.
     */
    private fun idOf(uri: Uri) = uri.lastPathSegment!!.toLongOrNull()

    /**
     * An id in the uri wins over any selection. Without an id, the caller's selection and
     * arguments pass through, and a null selection matches every row.
     */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<out String>?> =
        idOf(uri)?.let { "_id = ?" to arrayOf(it.toString()) } ?: (selection to args)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val (w, a) = where(uri, selection, args)
        return db.query("images", projection, w, a, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Works on a copy so the caller's values are not changed.
        val v = ContentValues(values)
        val root = Environment.getExternalStorageDirectory()
        // A row inserted with only relative_path and _display_name gets its path under the storage
        // root; for example, "Pictures/PhotoCompressor" with "a.jpg" gives
        // <root>/Pictures/PhotoCompressor/a.jpg.
        if (!v.containsKey("_data")) v.put("_data", File(File(root, v.getAsString("relative_path")), v.getAsString("_display_name")).path)
        val file = File(v.getAsString("_data"))
        // The bucket id is the hash of the lowercased parent path, so two files in the same folder
        // share a bucket. The bucket name is the folder's name.
        v.put("bucket_id", file.parent!!.lowercase().hashCode())
        v.put("bucket_display_name", file.parentFile!!.name)
        if (!v.containsKey("_display_name")) v.put("_display_name", file.name)
        // When the row is created before its bytes are written, this size is 0; update corrects it
        // later.
        if (!v.containsKey("_size")) v.put("_size", file.length())
        // The returned uri carries the new row id, so later update and delete calls on it reach
        // only that row.
        val uri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("images", null, v))
        // The bytes of a new row go to its file (Robolectric's resolver takes the stream from here).
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(uri) { java.io.FileOutputStream(file.apply { parentFile!!.mkdirs() }) }
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val (w, a) = where(uri, selection, args)
        // n is the count from the update itself; the size refresh below does not change it.
        val n = db.update("images", values, w, a)
        // A row published after its bytes were written takes the file's size.
        db.query("images", arrayOf("_id", "_data"), w, a, null, null, null).use { c ->
            while (c.moveToNext()) db.execSQL("UPDATE images SET _size = ? WHERE _id = ?", arrayOf(File(c.getString(1)).length(), c.getLong(0)))
        }
        return n
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val (w, a) = where(uri, selection, args)
        // Files are deleted before their rows, because the paths are read from the rows.
        db.query("images", arrayOf("_data"), w, a, null, null, null).use { c -> while (c.moveToNext()) File(c.getString(0)).delete() }
        return db.delete("images", w, a)
    }

    /**
     * Every uri reports the JPEG type.
     */
    override fun getType(uri: Uri): String = "image/jpeg"
}
