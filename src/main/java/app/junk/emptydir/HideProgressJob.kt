/*
 * Hides the header's content layout. It does nothing when the binding or view is null.
 */
package app.junk.emptydir

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.empty.FCEmptyDirFragment

fun hideProgress(fragment: FCEmptyDirFragment) {
    fragment.binding?.headerPanel?.contentLayout?.setVisibility(View.GONE)

}
