/*
 * Observer for scan results: a null or empty list sets the fragment's adShown flag, and a list
 * with items changes nothing.
 */
package app.largefiles

import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment

internal class ScanResultObserver(private val fragment: LargeFilesScanFragment) : (List<*>?) -> Unit {
    override fun invoke(it: List<*>?) {
        if (it.isNullOrEmpty()) {
            fragment.adShown = true
        }
    }
}
