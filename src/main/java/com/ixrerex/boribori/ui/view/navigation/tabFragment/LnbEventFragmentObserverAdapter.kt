/*
 * Wraps a plain function as an Observer whose equals and hashCode follow the wrapped function, so
 * observer collections that rely on equality treat two adapters around one function as the same
 * observer.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LnbEventFragmentObserverAdapter(val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // 같은 함수를 감싼 옵저버끼리는 같은 것으로 본다
    override fun equals(other: Any?): Boolean {
        // Any other object compares unequal, including an Observer that is not a FunctionAdapter.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
