/*
 * Builds a new back callback bound to the given large-files fragment on every invocation.
 */
package app.largefiles

class LargeFilesBackCallbackFactory(
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment
) : () -> LargeFilesBackCallback2 {
    override fun invoke(): LargeFilesBackCallback2 {
        return LargeFilesBackCallback2(fragment)
    }
}
