/*
 * Cancels the held future with cancel(false) whenever invoked, ignoring the cause.
 */
package concurrent.future

class CancelOnFailure(private val future: va.a_2<Any>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
