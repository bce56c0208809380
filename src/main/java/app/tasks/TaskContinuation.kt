/*
 * Connects a Task completion callback to a coroutine. A failure resumes the continuation with the
 * exception, a cancelled task cancels it, and otherwise it resumes with the result. The exception
 * is checked first, so a failed task is never reported as cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the outcome of the finished task.
 */
class TaskContinuation<TResult>(val continuation: CancellableContinuation<Any?>) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
