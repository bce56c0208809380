/*
 * Suspend block that reads the ResultFragment's view model and runs GetJunkCoroutine on it,
 * suspending until that call returns.
 */
package app.result.animation

import app.junk.scan.GetJunkCoroutine
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class JunkItemLoader(private val fragment: ResultFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModelValue()
        GetJunkCoroutine(viewModel).invoke()
    }
}
