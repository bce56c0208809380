/*
 * Callable taking no arguments and returning R.
 */
package function

interface Function0<R> : Function<R> {
    fun invoke(): R
}
