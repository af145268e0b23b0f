/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it. Equality and hash
 * both come from the wrapped function, which keeps them consistent with each other for lookups in
 * hash-based collections.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ListFragmentObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
