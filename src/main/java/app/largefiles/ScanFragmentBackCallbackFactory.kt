/*
 * Builds a new back callback bound to the given scan fragment on every invocation.
 */
package app.largefiles

class ScanFragmentBackCallbackFactory(
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
) : () -> ScanFragmentBackCallback {
    override fun invoke(): ScanFragmentBackCallback {
        return ScanFragmentBackCallback(fragment)
    }
}
