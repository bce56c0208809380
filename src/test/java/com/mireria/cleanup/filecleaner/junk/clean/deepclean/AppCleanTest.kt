/*
 * Runs the home WhatsApp clean tile end to end on files written to Robolectric's external storage.
 * Files are created in WhatsApp's media folders plus one camera photo outside them, and the scan
 * screen must give way to the scanned sections within the wait. The totals check that only
 * WhatsApp files count and that each media type lands in its section. One photo is then ticked in
 * the image list and deleted through the dialog. Back on the sections, the total and the image
 * section must drop by that photo's size.
 */
package com.mireria.cleanup.filecleaner.junk.clean.deepclean

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: the home WhatsApp tile, the scan of the app's folders, the scanned sections and an image list's delete. */
@RunWith(RobolectricTestRunner::class)
class AppCleanTest {
    private lateinit var sd: File
    private lateinit var main: FragmentActivity

    /**
     * Creates missing parent folders and writes the given number of zero bytes, so the scan sees a
     * file of exactly that size.
     */
    private fun file(path: String, bytes: Int) = File(sd, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /**
     * Looked up again on each access, so nav and screen always follow the fragment currently shown
     * rather than one captured earlier.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav: NavController get() = host.navController
    /** The view of the screen now shown. */
    private val screen: View get() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    @Before
    fun setUp() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
    }

    private fun clickTile(id: Int) {
        // The activity is started inside the helper, so each test chooses its storage access and
        // files before the app first scans.
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        // The tap goes to the tile's ll_item child, which takes the click, not to the tile view
        // itself.
        main.findViewById<View>(id).findViewById<View>(R.id.ll_item).tap()
        Screens.pass(500)
    }

    @Test
    fun whatsAppScanShowsItsSectionsAndDeletesTheTickedImage() {
        // Granted before the tile is tapped; DeepCleanTest shows that with access refused the app
        // asks through a permission dialog instead of scanning.
        Screens.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val wa = "Android/media/com.whatsapp/WhatsApp/Media"
        val photo1 = file("$wa/WhatsApp Images/IMG-1.jpg", 30_000)
        val photo2 = file("$wa/WhatsApp Images/IMG-2.jpg", 20_000)
        val video = file("$wa/WhatsApp Video/VID-1.mp4", 40_000)
        val doc = file("$wa/WhatsApp Documents/report.pdf", 10_000)
        val other = file("DCIM/Camera/mine.jpg", 50_000)

        clickTile(R.id.whatsapp_clean_view)
        assertEquals(R.id.AppCleanScanFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "j5-app-scan")
        // Fails the test if the scan has not moved to the scanned sections within 30 seconds.
        assertTrue(Screens.waitFor(30_000) { nav.currentDestination!!.id == R.id.AppCleanScannedFragment })
        Screens.pass(500)
        Screens.save(main.window.decorView, "j5-app-scanned")
        // 30 + 20 + 40 + 10 KB; the camera photo is not WhatsApp's.
        assertEquals("100.0KB", screen.findViewById<TextView>(R.id.tv_total_size).text.toString().replace(" ", ""))
        val images = screen.findViewById<View>(R.id.blurred_images_view)
        val files = screen.findViewById<View>(R.id.files_view)
        val videos = screen.findViewById<View>(R.id.video_files_view)
        // Images 30 + 20 KB, documents 10 KB, videos 40 KB.
        assertEquals(listOf("50.0 KB", "10.0 KB", "40.0 KB"), listOf(images, files, videos).map { it.findViewById<TextView>(R.id.size_tv).text.toString() })

        // The image section opens the image list with both WhatsApp photos.
        images.tap()
        Screens.pass(1_000)
        assertEquals(R.id.FCImagesFragment, nav.currentDestination!!.id)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        Screens.save(main.window.decorView, "j5-app-images")
        // Ticks the second image by its icon, then fl_btn opens the delete dialog, which is found
        // among the navigation host's child fragments.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.icon_image).tap()
        Screens.pass(300)
        screen.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        val dialog = host.childFragmentManager.fragments.first { it is LargeFilesDeleteDialog } as LargeFilesDeleteDialog
        dialog.requireView().findViewById<View>(R.id.delete_btn).tap()
        // The list's order is the scan's: exactly the ticked photo goes, whichever of the two it is.
        Screens.waitFor(10_000) { !photo1.exists() || !photo2.exists() }
        Screens.pass(2_000)
        assertEquals(1, listOf(photo1, photo2).count { it.exists() })
        assertTrue(video.exists() && doc.exists() && other.exists())

        // Back on the scanned sections: the total and the image section are lower by the deleted photo.
        val gone = if (photo1.exists()) 20 else 30
        screen.findViewById<View>(R.id.toolbar_back_btn).tap()
        Screens.pass(500)
        assertEquals(R.id.AppCleanScannedFragment, nav.currentDestination!!.id)
        assertEquals("${100 - gone}.0KB", screen.findViewById<TextView>(R.id.tv_total_size).text.toString().replace(" ", ""))
        val section = screen.findViewById<View>(R.id.blurred_images_view)
        assertEquals("${50 - gone}.0 KB", section.findViewById<TextView>(R.id.size_tv).text.toString())
        // The section's preview row holds one child, the photo that was kept.
        assertEquals(1, section.findViewById<android.view.ViewGroup>(R.id.item_ll).childCount)
    }
}
