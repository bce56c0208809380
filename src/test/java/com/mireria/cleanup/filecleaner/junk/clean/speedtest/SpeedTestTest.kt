package com.mireria.cleanup.filecleaner.junk.clean.speedtest

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.dialog.WifiDialog
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2
import com.mireria.cleanup.filecleaner.junk.clean.tap
import net.speedtest.LocalSpeedTestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Job 16: the speed test from the home tile against the local speed-test server on loopback. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    private val server = LocalSpeedTestServer(0)
    private lateinit var main: FragmentActivity
    private val cm get() = App.context.getSystemService(ConnectivityManager::class.java)
    private val nav: NavController get() = Screens.nav(main)

    @Before
    fun device() {
        Screens.returningUser()
        server.start()
        System.setProperty("speedtest.base.url", server.baseUrl())
    }

    @After
    fun stop() {
        runCatching { server.stop() }
        System.clearProperty("speedtest.base.url")
    }

    /** Opens the speed test from its home tile; the system then reports the network as available, if there is one. */
    private fun speedTestTile() {
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        main.findViewById<HomeItemView2>(R.id.speed_test_view).binding.root.tap()
        Screens.pass(500)
        assertEquals(R.id.SpeedTestFragment, nav.currentDestination!!.id)
        if (cm.activeNetworkInfo == null) return
        val network = cm.activeNetwork ?: ShadowNetwork.newInstance(1)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
    }

    /** The result screen writes numbers in the device's locale, e.g. "5,72" in German. */
    private fun number(id: Int) = main.findViewById<TextView>(id).text.toString().replace(',', '.').toDouble()

    @Test
    fun pingDownloadAndUploadAreMeasuredAndShown() {
        // The line takes 750,000 bytes a second up: 750,000 * 8 / 2^20 = 5.72 Mbit/s.
        server.uploadBytesPerSecond = 750_000
        speedTestTile()
        Screens.pass(500)
        assertTrue(main.findViewById<TextView>(R.id.wifi_id).text.isNotEmpty())
        Screens.save(main.window.decorView, "speed-test")
        // Ten pings, then the download and the upload, each sampled every 500 ms.
        Screens.waitFor(90_000) { nav.currentDestination!!.id == R.id.ResultFragment }
        assertEquals(R.id.ResultFragment, nav.currentDestination!!.id)
        Screens.pass(1_500)
        assertTrue(number(R.id.tv_ping) >= 0)
        // The local server sends about 50 Mbit/s.
        assertTrue(number(R.id.tv_download) > 1)
        // The upload is a rate, the line's 5.72 Mbit/s: its first window also counts the few MB the loopback's
        // socket buffers take at once, which lifts the mean by about 1. Megabits per window were about twice it (11-13).
        assertEquals(5.72, number(R.id.tv_upload), 3.0)
        Screens.save(main.window.decorView, "speed-test-result")
        // Retest goes back to the speed test.
        main.findViewById<View>(R.id.retest_btn).tap()
        Screens.pass(500)
        assertEquals(R.id.SpeedTestFragment, nav.currentDestination!!.id)
    }

    @Test
    fun inAGermanLocaleTheMeasuredSpeedsAreShown() {
        val locale = Locale.getDefault()
        // The device writes decimals with a comma (5,72), which Kotlin's toDouble does not read.
        Locale.setDefault(Locale.GERMANY)
        try {
            // 3,000,000 bytes a second up: 22.89 Mbit/s, above the 0-14 shown when a figure does not parse.
            server.uploadBytesPerSecond = 3_000_000
            speedTestTile()
            Screens.waitFor(90_000) { nav.currentDestination!!.id == R.id.ResultFragment }
            Screens.pass(1_500)
            // The local server sends about 50 Mbit/s; the upload's first window adds the socket buffers' 2-3.
            assertEquals(50.0, number(R.id.tv_download), 15.0)
            assertEquals(25.0, number(R.id.tv_upload), 5.0)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun withoutANetworkTheTurnOnButtonOpensWifiSettings() {
        shadowOf(cm).setActiveNetworkInfo(null)
        speedTestTile()
        assertEquals(App.context.getString(R.string.speed_test_no_network), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_btn).visibility)
        Screens.save(main.window.decorView, "speed-test-offline")
        main.findViewById<View>(R.id.turn_on_btn).tap()
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun aServerListThatCannotBeFetchedShowsTheErrorDialog() {
        server.stop()
        speedTestTile()
        Screens.waitFor(15_000) { dialog() != null }
        assertTrue(dialog()!!.isAdded)
        Screens.save(dialog()!!.requireDialog().window!!.decorView, "speed-test-error")
    }

    @Test
    fun aTransferThatBreaksOffShowsTheErrorDialog() {
        speedTestTile()
        // The server goes away once the pings are done, before the download starts.
        Screens.waitFor(30_000) { main.findViewById<View>(R.id.tv_ping).visibility == View.VISIBLE }
        server.stop()
        Screens.waitFor(15_000) { dialog() != null }
        assertTrue(dialog()!!.isAdded)
        assertEquals(R.id.SpeedTestFragment, nav.currentDestination!!.id)
    }

    private fun dialog() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        .fragments.filterIsInstance<WifiDialog>().firstOrNull()
}
