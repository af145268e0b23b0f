/*
 * Adapts ListRvAdapter.ignoreLoadingStateChange to a Kotlin Function1; invoke casts its argument
 * to Boolean and returns whatever that method returns.
 */
package com.ixrerex.boribori.ui.view.adapter;

import kotlin.jvm.functions.Function1;

public final class ListRvAdapterLoadingStateFunction implements Function1 {
    public ListRvAdapterLoadingStateFunction() {
    }

    @Override
    public final Object invoke(Object loading) {
        return ListRvAdapter.ignoreLoadingStateChange((Boolean)loading);
    }

    public ListRvAdapterLoadingStateFunction(int unused) {
    }
}
