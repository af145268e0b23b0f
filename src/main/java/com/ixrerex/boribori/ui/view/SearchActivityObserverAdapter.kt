/*
 * Wraps a one-argument Kotlin function as a LiveData Observer: each value given to onChanged,
 * including null, goes directly to the function, and equals and hashCode depend only on it.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class SearchActivityObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Adapters wrapping the same function instance count as equal, matching hashCode.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
