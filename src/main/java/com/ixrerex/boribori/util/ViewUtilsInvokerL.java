package com.ixrerex.boribori.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that returns a View's top, the row key that
 * Utils.collapseFlexItems maps its visible children to.
 */
public final class ViewUtilsInvokerL implements Function1 {
    public ViewUtilsInvokerL() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-View argument throws ClassCastException.
        return Integer.valueOf(((View) obj).getTop());
    }

    public ViewUtilsInvokerL(int i) {
    }
}
