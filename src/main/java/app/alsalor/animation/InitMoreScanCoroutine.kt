/*
 * Switches straight to the main dispatcher and reveals the top panels with their slide-in
 * animation; unlike the delayed variant, it does not wait first.
 */
package app.alsalor.animation

import app.ui.binding.MainHomeBinding
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initMoreScanCoroutine(
    fragment: AlsaLorScanFragment,
    binding: MainHomeBinding,
) {
    withContext(Dispatchers.Main) {
        showTopPanelsCoroutine(
            fragment = fragment,
            binding = binding,
        )
    }
}
