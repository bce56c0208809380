/*
 * Bridges an OutcomeReceiver callback to a coroutine Continuation, resuming it with the result or
 * the error. The class is itself the AtomicBoolean that records whether an outcome has arrived.
 */
package bundlecompat

import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(31)
class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    override fun onError(error: E) {
        // Only the first call to onError or onResult flips the flag, so the continuation is
        // resumed at most once.
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
}
