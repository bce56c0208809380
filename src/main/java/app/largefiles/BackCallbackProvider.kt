/*
 * Each time it is invoked, this supplies a new LargeFilesBackCallback bound to the given delete
 * fragment.
 */
package app.largefiles

import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesDeleteFragment

class BackCallbackProvider(private val fragment: LargeFilesDeleteFragment) :
    () -> LargeFilesBackCallback {
    override fun invoke(): LargeFilesBackCallback {
        return LargeFilesBackCallback(fragment)
    }
}
