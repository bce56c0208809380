/*
 * Runs one of two jobs, chosen by the constructor that built it and stored in code. With code 0,
 * it resumes a coroutine continuation with the result of get(), or fails it. With code 1, it hands
 * the payload to owner.d, reporting a message through owner.a when that is null or throws
 * RemoteException.
 */
package concurrent.future

import android.os.RemoteException
import com.google.android.gms.common.internal.Preconditions
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ForwardingRunnable : Runnable {
    private val code: Int
    private val first: Any
    private val second: Any

    /**
     * The fields are stored the other way round from the parameters: second holds owner and first
     * holds payload, which the else branch of run relies on.
     */
    constructor(owner: m9.j4_2, payload: m9.u5_2) {
        this.code = 1
        this.second = owner
        this.first = payload
    }

    constructor(continuation: CancellableContinuation<Any?>, future: va.a_2<*>) {
        this.code = 0
        this.first = continuation
        this.second = future
    }

    override fun run() {
        when (this.code) {
            0 -> {
                val future = second as va.a_2<*>
                try {
                    (first as CancellableContinuation<Any?>).resume(future.get())
                } catch (e: Throwable) {
                    // The wrapped cause is used when there is one, so an exception that wraps the
                    // real error resumes the continuation with the inner error.
                    val cause = e.cause ?: e
                    if (e is CancellationException) {
                        (first as CancellableContinuation<Any?>).cancel(cause)
                    } else {
                        (first as CancellableContinuation<Any?>).resumeWithException(cause)
                    }
                }
            }
            else -> {
                val owner = second as m9.j4_2
                val measurementService = owner.d
                if (measurementService == null) {
                    (owner.a as m9.c2_2).y().f.a("Failed to send measurementEnabled to service")
                } else {
                    try {
                        Preconditions.checkNotNull(first as m9.u5_2)
                        measurementService.x3(first as m9.u5_2)
                        (second as m9.j4_2).r()
                    } catch (e: RemoteException) {
                        ((second as m9.j4_2).a as m9.c2_2).y().f.b("Failed to send measurementEnabled to the service", e)
                    }
                }
            }
        }
    }
}
