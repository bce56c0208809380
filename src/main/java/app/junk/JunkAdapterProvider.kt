package app.junk

import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

/**
 * Builds a new JunkAdapter for the fragment on every call; nothing is cached.
 */
class JunkAdapterProvider(val fragment: JunkScanFragment) : () -> JunkAdapter {
    override fun invoke(): JunkAdapter {
       return JunkAdapter(fragment.requireContext())
    }
}
