/*
 * Back-press callback, enabled from creation, that hands every back press to the ResultFragment's
 * onBackClicked.
 */
package app.result.animation

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class BackPressHandler(private val fragment: ResultFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.onBackClicked()
    }
}
