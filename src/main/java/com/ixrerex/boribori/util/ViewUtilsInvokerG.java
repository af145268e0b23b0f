package com.ixrerex.boribori.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that tells whether a View is VISIBLE, the filter of
 * Utils.collapseFlexItems.
 */
public final class ViewUtilsInvokerG implements Function1 {
    public ViewUtilsInvokerG() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((View) obj).getVisibility() == View.VISIBLE);
    }

    public ViewUtilsInvokerG(int i) {
    }
}
