/*
 * Drives the large-files flow from the home tile with sparse files on emulated storage that are
 * also listed in a stub MediaStore files provider. MediaFiles records only inserted paths and
 * returns all of them for any query, so each file() call both creates a file and makes it visible
 * to the scan's query. Tests wait on navigation destinations and read list rows after forcing the
 * RecyclerView to lay out at a fixed height. They then check screen text, where sizes appear in
 * decimal megabytes, and check which files remain on disk.
 */
package com.mireria.cleanup.filecleaner.junk.clean.large

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LargeFilesDeleteDialog
import app.dialog.PermissionDialog
import app.junk.scan.SharedViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The MediaStore files table as the scan's progress query reads it: the rows the test registers. */
class MediaFiles : ContentProvider() {
    /**
     * Paths in insertion order; nothing is ever removed from this list.
     */
    private val rows = mutableListOf<String>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The returned uri ends in the 1-based count of rows so far.
        rows.add(values!!.getAsString(MediaStore.MediaColumns.DATA)); return Uri.withAppendedPath(uri, "${rows.size}")
    }
    /**
     * Projection, selection, arguments and sort order are ignored: every query returns all
     * recorded paths in one DATA column.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { rows.forEach { addRow(arrayOf(it)) } }
    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update change nothing and report zero rows.
     */
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/** Job 6: large files from the home tile: scan, grouped list, delete, result screen. */
@RunWith(RobolectricTestRunner::class)
class LargeFilesTest {
    private lateinit var sd: File

    /** A sparse file of [bytes] on external storage, registered in MediaStore. */
    private fun file(path: String, bytes: Long) = File(sd, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(bytes) }
        App.context.contentResolver.insert(MediaStore.Files.getContentUri("external"),
            ContentValues().apply { put(MediaStore.MediaColumns.DATA, absolutePath) })
    }

    @Before
    fun device() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
        // Registered under MediaStore.AUTHORITY so that Files.getContentUri("external") reaches
        // MediaFiles; this must happen before file() inserts anything.
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
    }

    private lateinit var main: FragmentActivity
    /**
     * Read through a getter, so it works only after clickTile has set main.
     */
    private val nav: NavController get() = Screens.nav(main)

    /** Starts the app and clicks the home screen's Large Files tile. */
    private fun clickTile() {
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        // The tap goes to ll_item inside the Large Files tile.
        main.findViewById<View>(R.id.large_files_view).findViewById<View>(R.id.ll_item).tap()
        Screens.pass(300)
        assertEquals(R.id.LargeFilesScanFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j6-large-scan")
    }

    /** The shown fragment of type [T], anywhere in the activity. */
    private inline fun <reified T : Fragment> shown(): T? = Screens.fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun rows(): List<View> {
        val rv = main.findViewById<RecyclerView>(R.id.large_files_rv)
        // Tall enough to bind every row, at the list's own width in the window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        // Lays the list out 6000 px tall so every row is bound and becomes a child.
        rv.layout(0, 0, rv.width, 6000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Returns null when the row has no view with that id. listOfNotNull therefore keeps only the
     * texts a row has: title and total for group titles, and name and size for files.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun largeFilesShowByTypeAndTheSelectedOnesAreDeleted() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Sizes are in MiB (shl 20). Sizes appear on screen in decimal MB, so 12 MiB = 12,582,912
        // bytes shows as 12.58 MB.
        val video = file("Movies/trip.mp4", 12L shl 20)
        val song = file("Music/song.mp3", 11L shl 20)
        val doc = file("Documents/report.pdf", 20L shl 20)
        val clip = file("Movies/clip.mp4", 15L shl 20)
        // One byte under 10 MiB, so this file shows that the list leaves out files below that
        // size.
        val small = file("Movies/short.mp4", (10L shl 20) - 1)

        clickTile()
        Screens.waitFor(40_000) { nav.currentDestination!!.id != R.id.LargeFilesScanFragment }
        Screens.pass(500)
        assertEquals(R.id.LargeFilesFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j6-large-list")
        // Grouped by type (videos, audio, documents), each title with its total; files under 10 MB stay out.
        val shown = rows().map { listOfNotNull(text(it, R.id.title_tv), text(it, R.id.title_tv_size), text(it, R.id.name_tv), text(it, R.id.size_tv)) }
        // Videos total 12 + 15 = 27 MiB = 28,311,552 bytes, which shows as 28.31 MB. The final
        // empty list is a row with none of the four ids.
        assertEquals(listOf(listOf("Videos", "28.31 MB"), listOf("trip.mp4", "12.58 MB"), listOf("clip.mp4", "15.73 MB"),
            listOf("Audios", "11.53 MB"), listOf("song.mp3", "11.53 MB"), listOf("Documents", "20.97 MB"), listOf("report.pdf", "20.97 MB"), listOf()), shown)
        // 12 + 11 + 20 + 15 = 58 MiB = 60,817,408 bytes, shown as 60.82. The number and the unit
        // are separate views.
        assertEquals("60.82MB", "${main.findViewById<TextView>(R.id.tv_scanned_size).text}${main.findViewById<TextView>(R.id.tv_scanned_unit).text}")

        // Tick the whole video group and the document, then delete.
        rows().first { text(it, R.id.title_tv) == main.getString(R.string.large_files_title_type_videos) }.findViewById<View>(R.id.ll_all_check).tap()
        // rows() is called again so the list is laid out after the first tap.
        rows().first { text(it, R.id.name_tv) == "report.pdf" }.findViewById<View>(R.id.ll_all_check).tap()
        Screens.pass(300)
        // Select-all of the video group plus one file: the button shows the selected total.
        assertEquals("Clean 49.28 MB", main.findViewById<TextView>(R.id.tv_clean).text.toString())
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        Screens.save(shown<LargeFilesDeleteDialog>()!!.requireView().rootView, "j6-large-delete-dialog")
        // Three files: the video group's title row is not counted.
        assertEquals("Delete 3 selected files?", shown<LargeFilesDeleteDialog>()!!.requireView().findViewById<TextView>(R.id.title_tv).text.toString())
        // Cancel closes the dialog and deletes nothing; the button opens it again.
        shown<LargeFilesDeleteDialog>()!!.requireView().findViewById<View>(R.id.cancel_btn).tap()
        // Lets the dialog finish closing before the check.
        Screens.pass(300)
        assertEquals(null, shown<LargeFilesDeleteDialog>())
        assertTrue(video.exists() && clip.exists() && doc.exists())
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        shown<LargeFilesDeleteDialog>()!!.requireView().findViewById<View>(R.id.delete_btn).tap()
        Screens.pass(300)
        // After confirming, the delete screen shows first; the result screen follows.
        assertEquals(R.id.LargeFilesDeleteFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j6-large-deleting")
        Screens.waitFor(30_000) { nav.currentDestination!!.id == R.id.ResultFragment }
        assertEquals(R.id.ResultFragment, nav.currentDestination!!.id)
        assertFalse(video.exists() || clip.exists() || doc.exists())
        // The unselected song and the under-threshold file remain.
        assertTrue(song.exists() && small.exists())
        Screens.pass(3_000)
        // 27 + 20 = 47 MiB = 49,283,072 bytes, shown as 49.28, with no space before the unit
        // unlike the button. The pass before this allows time for the result screen to finish.
        assertEquals("49.28MB", main.findViewById<TextView>(R.id.result_size).text.toString())
        Screens.save(main.window.decorView, "j6-large-result")
    }

    @Test
    fun anEmptyScanGoesStraightToTheResultScreen() {
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // 1 MiB is below the threshold, so the scan finds nothing.
        val small = file("Movies/short.mp4", 1L shl 20)
        clickTile()
        Screens.waitFor(40_000) { nav.currentDestination!!.id != R.id.LargeFilesScanFragment }
        // With nothing found, the scan goes straight to the delete screen and then to the result
        // screen, skipping the list.
        assertEquals(R.id.LargeFilesDeleteFragment, nav.currentDestination!!.id)
        Screens.waitFor(20_000) { nav.currentDestination!!.id == R.id.ResultFragment }
        assertEquals(R.id.ResultFragment, nav.currentDestination!!.id)
        // The small file is never deleted.
        assertTrue(small.exists())
    }

    @Test
    fun withoutStorageAccessNothingIsScannedAndClosingThePromptGoesHome() {
        // Storage access is denied for this test.
        Screens.allFilesAccess(AppOpsManager.MODE_ERRORED)
        val video = file("Movies/trip.mp4", 12L shl 20)
        clickTile()
        Screens.pass(1_000)
        // The permission prompt must be showing; the !! fails the test if it is not.
        val prompt = shown<PermissionDialog>()!!
        prompt.requireView().findViewById<View>(R.id.permission_close_iv).tap()
        Screens.pass(1_000)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        assertTrue(video.exists())
        // The scan never ran, so the large-files LiveData was never set.
        assertEquals(null, ViewModelProvider(main)[SharedViewModel::class.java].largeFilesLiveData.value)
    }
}
