/*
 * Wraps a lambda as a LiveData Observer and forwards every changed value to handler.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LnbBrandFragmentObserverAdapter(val handler: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped function: the other object must be both an Observer
        // and a FunctionAdapter with an equal delegate, and anything else is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = handler

    /**
     * Follows getFunctionDelegate() so that equal wrappers also hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = handler(value)
}
