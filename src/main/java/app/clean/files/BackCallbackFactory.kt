/*
 * Each invocation builds a fresh back-press callback bound to the given download fragment.
 */
package app.clean.files

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment

class BackCallbackFactory(
    private val fragment: FCDownloadFragment
) : Function0<BackNavigationCallback> {
    override fun invoke(): BackNavigationCallback = BackNavigationCallback(fragment)
}
