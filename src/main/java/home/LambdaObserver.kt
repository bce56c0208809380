/*
 * Adapts a plain lambda to a LiveData Observer; equality and hash follow the wrapped function, so
 * two wrappers of one lambda match.
 */
package home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
