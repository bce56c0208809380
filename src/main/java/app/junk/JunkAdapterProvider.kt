package app.junk

import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

/**
 * Builds a new JunkScanAdapter for the fragment on every call; nothing is cached.
 */
class JunkAdapterProvider(val fragment: JunkScanFragment) : () -> Any {
    override fun invoke(): Any {
       return JunkScanAdapter(fragment)
    }
}
