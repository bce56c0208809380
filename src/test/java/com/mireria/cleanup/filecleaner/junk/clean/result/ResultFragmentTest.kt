/*
 * Checks that ResultFragment's headline and tip follow the from_type argument. 2 reads
 * SharedViewModel.mireRiaSize, 5 sums the sizes in filesToDelete and 8 reads deepCleanSize. Values
 * are set on the activity-scoped SharedViewModel before navigating, so the fragment must read that
 * same instance. The deep-clean test also checks that the first back shows an exit dialog and a
 * second back returns home.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.junk.scan.LargeFile
import app.junk.scan.SharedViewModel
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 3: the result screen's headline follows the job that led to it (argument from_type). */
@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {
    private lateinit var main: FragmentActivity

    @Before
    fun home() {
        Screens.returningUser()
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
    }

    /**
     * Navigates straight to ResultFragment with from_type, waits 3 s, and returns the size text
     * paired with the tip text.
     */
    private fun result(fromType: Int): Pair<String, String> {
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(R.id.ResultFragment, bundleOf("from_type" to fromType))
        Screens.pass(3_000)
        return main.findViewById<TextView>(R.id.result_size).text.toString() to
            main.findViewById<TextView>(R.id.result_tips_tv).text.toString()
    }

    @Test
    fun junkCleanShowsTheCleanedSizeOrThatThePhoneIsClean() {
        val vm = ViewModelProvider(main)[SharedViewModel::class.java]
        vm.mireRiaSize = 0L
        // A size of 0 shows FINISHED with the save-status tip.
        assertEquals("FINISHED" to main.getString(R.string.result_save_status), result(2))
        vm.mireRiaSize = 5_000L
        // 5_000 bytes reads 5.00KB, so sizes are divided by 1_000 and shown with two decimals;
        // dividing by 1_024 would give 4.88KB.
        assertEquals("5.00KB" to main.getString(R.string.result_junk_clean_content), result(2))
    }

    @Test
    fun largeFilesShowTheSizeOfTheDeletedFiles() {
        ViewModelProvider(main)[SharedViewModel::class.java].filesToDelete.addAll(
            listOf(LargeFile(path = "/a", size = 2_000_000L), LargeFile(path = "/b", size = 1_000_000L))
        )
        // 2_000_000 + 1_000_000 = 3_000_000 bytes, shown as 3.00MB.
        assertEquals("3.00MB", result(5).first)
    }

    @Test
    fun deepCleanShowsItsSizeWithUnitAndBackLeavesAfterTheExitDialog() {
        ViewModelProvider(main)[SharedViewModel::class.java].deepCleanSize = 3_000_000L
        assertEquals("3.00MB", result(8).first)
        // First back offers the exit dialog; the user dismisses it with back.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        // The exit dialog is a fragment tagged result_exit_dialog in the current navigation
        // fragment's child manager.
        assertNotNull(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("result_exit_dialog"))
        ShadowDialog.getLatestDialog().onBackPressed()
        Screens.pass(500)
        // Back again leaves the result screen for home.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        assertEquals(R.id.MainFragment, Screens.nav(main).currentDestination!!.id)
    }
}
