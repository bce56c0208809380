/*
 * Suspends until a Play services Task finishes and returns its result, or throws its exception or
 * a CancellationException; a task that has already completed is answered at once.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        exception?.let { e -> throw e }
        if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
        return result
    }
    return suspendCancellableCoroutine { cont ->
        @Suppress("UNCHECKED_CAST")
        addOnCompleteListener(mh.a_2.a, TaskContinuation<T>(cont as CancellableContinuation<Any?>))
    }
}
