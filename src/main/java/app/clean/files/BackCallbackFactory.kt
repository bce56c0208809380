package app.clean.files

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment
import kotlin.jvm.functions.Function0

class BackCallbackFactory(
    private val fragment: FCDownloadFragment
) : Function0<BackNavigationCallback> {
    /**
     * Each call builds a new callback bound to the same fragment.
     */
    override fun invoke(): BackNavigationCallback = BackNavigationCallback(fragment)
}
