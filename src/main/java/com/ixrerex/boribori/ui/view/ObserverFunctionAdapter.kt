/*
 * Adapts a one-argument function to a lifecycle Observer, forwarding each onChanged value to it.
 */
package com.ixrerex.boribori.ui.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
        private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) =
        function.invoke(value)

    /**
     * Any other Observer that is also a FunctionAdapter counts as equal when its delegate function
     * matches.
     */
    override fun equals(other: Any?) =
        if (other !is Observer<*> || other !is FunctionAdapter) false
        else getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
