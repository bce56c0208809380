/*
 * Shows the header's content layout, plays the notify_clean.json animation and sets the cleaning
 * label. Each step is skipped if the binding or that view is null.
 */
package app.junk.emptydir

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.empty.FCEmptyDirFragment
import app.util.playLottieDefault

fun showCleaningState(fragment: FCEmptyDirFragment) {
    fragment.binding?.headerPanel?.contentLayout?.setVisibility(View.VISIBLE)
    fragment.binding?.headerPanel?.sizeAnimation?.playLottieDefault("notify_clean.json")
    fragment.binding?.headerPanel?.sizeText?.setText(fragment.getString(R.string.cleaning))
}
