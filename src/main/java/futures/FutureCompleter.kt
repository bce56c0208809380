/*
 * Callback that settles a CallbackToFutureAdapter future from a Deferred.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

class FutureCompleter<T : Any>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val deferred: Deferred<T>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Cancellation cancels the future and other errors fail it; with no error, getCompleted
        // supplies the value and needs the Deferred already finished.
        e?.also {
            when (it) {
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(it)
            }
        } ?: run {
            completer.set(deferred.getCompleted())
        }
    }
}
