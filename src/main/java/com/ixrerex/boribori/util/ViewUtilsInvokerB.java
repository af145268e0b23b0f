package com.ixrerex.boribori.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that tells whether a View is VISIBLE, the filter of
 * Utils.layoutFlexTags.
 */
public final class ViewUtilsInvokerB implements Function1 {
    public ViewUtilsInvokerB() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-View argument throws ClassCastException.
        return Boolean.valueOf(((View) obj).getVisibility() == View.VISIBLE);
    }

    public ViewUtilsInvokerB(int i) {
    }
}
