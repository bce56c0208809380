/*
 * Exposes a Job through the interface of underlying, and the job's completion drives that object's
 * final state.
 */
package concurrent.future

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Adaptador que expone un [Job] como futuro y traslada su finalización al futuro subyacente.
 */
class ListenableFutureAdapter<R>(
    private val job: Job,
    private val underlying: b3.c_2<R> = b3.c_2<R>()
) : va.a_2<R> by underlying {

    init {
        // A normal finish requires underlying to be done already, or require throws; cancellation
        // cancels it; any other failure passes the unwrapped cause to j.
        job.invokeOnCompletion { join ->
            when (join) {
                null -> require(underlying.isDone())
                is CancellationException -> {
                    underlying.cancel(true)
                }
                else -> {
                    underlying.j(join.cause ?: join)
                }
            }
        }
    }

    override fun isCancelled(): Boolean {
        return underlying.a is b3.a_2.c_2
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }
}
