/*
 * Wraps a one-argument function as a lifecycle Observer and passes each changed value to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal as observers.
 */
package com.ixrerex.boribori.util

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ExtObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
