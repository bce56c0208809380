/*
 * Adapts a plain function to a LiveData Observer and passes each value to it. Equality and hash
 * code follow the wrapped function, so two adapters around the same function count as the same
 * observer when one is removed.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (Any?) -> Any?) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
