/*
 * Wraps a Kotlin function as a LiveData Observer and passes each value delivered to onChanged
 * straight to that function.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MainActivityObserverAdapter<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and the hash code both come from the wrapped function, so two wrappers around the
     * same function count as equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
