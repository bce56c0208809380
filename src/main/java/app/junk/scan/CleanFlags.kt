/*
 * Holds two process-wide mutable flags and a LiveData Observer that forwards each change to a
 * wrapped Kotlin function.
 */
package app.junk.scan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object CleanFlags {
    var isScanned = false
    var isCleaned = false

    class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Equality and hash follow only the wrapped function, so two wrappers of one function
         * count as the same observer.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

        override fun hashCode(): Int = function.hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }
}
