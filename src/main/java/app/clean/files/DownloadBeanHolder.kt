/*
 * Holds one mutable list of file beans that other classes read and change, and adapts a
 * one-argument function into a LiveData Observer.
 */
package app.clean.files

import androidx.lifecycle.Observer
import app.junk.scan.FcFile
import kotlin.jvm.internal.FunctionAdapter

object DownloadBeanHolder {
    /**
     * Starts empty; selection updates walk this list and set isChecked on every bean of a type.
     */
    @JvmField
    var beans: MutableList<FcFile> = ArrayList()

    class FunctionObserver<T>(
        private val function: Function1<T, Unit>
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        // Equality and hash code follow the wrapped function, so two wrappers around the same
        // function compare equal.
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
