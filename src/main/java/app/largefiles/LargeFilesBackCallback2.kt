/*
 * Enabled from creation, it takes every back press and shows the fragment's back dialog instead.
 */
package app.largefiles

import androidx.activity.OnBackPressedCallback

class LargeFilesBackCallback2(
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.showBackDialog()
    }
}
