/*
 * Lets a one-argument function act as a lifecycle Observer: each onChanged value goes straight to
 * the function, and equality and hash code follow the wrapped function.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class NoticeActivityObserverAdapter(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Two adapters around one function are equal.
        return (other is Observer<*> && other is FunctionAdapter
            && functionDelegate == other.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
