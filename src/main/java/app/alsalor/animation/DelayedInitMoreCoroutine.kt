/*
 * Waits 200 ms without blocking the calling thread, then switches to the main dispatcher, where
 * view changes must run, to reveal and animate the bottom panels.
 */
package app.alsalor.animation

import app.ui.binding.MainHomeBinding
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedInitMoreCoroutine(
    fragment: AlsaLorScanFragment,
    binding: MainHomeBinding,
) {
    delay(200)
    withContext(Dispatchers.Main) {
        showBottomPanelsCoroutine(
            fragment = fragment,
            binding = binding,
        )
    }
}
