package com.ixrerex.boribori.ui.view.adapter;

import com.ixrerex.boribori.data.model.base.BaseModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 over a BaseModel that returns whatever ListRvAdapter.isCopyrightModel gives for it.
 */
public final class ListRvAdapterCopyrightModelPredicate implements Function1 {
    /**
     * Stateless, so one instance can serve every caller.
     */
    public ListRvAdapterCopyrightModelPredicate() {
    }

    /**
     * Function1 is used raw, so the result is returned as an Object.
     */
    @Override
    public final Object invoke(Object model) {
        // The cast throws ClassCastException if the argument is not a BaseModel.
        return ListRvAdapter.isCopyrightModel((BaseModel)model);
    }

    // The int argument is ignored.
    public ListRvAdapterCopyrightModelPredicate(int unused) {
    }
}
