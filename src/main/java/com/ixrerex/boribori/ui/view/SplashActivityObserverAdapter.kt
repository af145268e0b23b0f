/*
 * Wraps a Kotlin function as a lifecycle Observer and passes every onChanged value straight to it;
 * equality and hashing come from the wrapped function, so two adapters around one function compare
 * equal.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SplashActivityObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function
    override operator fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can match, and then only when its
        // delegate equals ours.
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
