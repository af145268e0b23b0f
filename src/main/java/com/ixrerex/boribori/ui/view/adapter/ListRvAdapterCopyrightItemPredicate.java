/*
 * Adapts ListRvAdapter.isCopyrightItem to a Kotlin Function1: invoke casts its argument to
 * BaseModel and returns that method's result unchanged.
 */
package com.ixrerex.boribori.ui.view.adapter;

import com.ixrerex.boribori.data.model.base.BaseModel;

import kotlin.jvm.functions.Function1;

public final class ListRvAdapterCopyrightItemPredicate implements Function1 {
    public ListRvAdapterCopyrightItemPredicate() {
    }

    @Override
    public final Object invoke(Object model) {
        return ListRvAdapter.isCopyrightItem((BaseModel)model);
    }

    /**
     * The int is ignored, so this builds the same stateless predicate as the no-argument
     * constructor.
     */
    public ListRvAdapterCopyrightItemPredicate(int unused) {
    }
}
