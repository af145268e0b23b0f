package com.ixrerex.boribori.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards a View to Utils.getTopPosition.
 */
public final class ViewUtilsInvokerL implements Function1 {
    public ViewUtilsInvokerL() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-View argument throws ClassCastException.
        return Utils.getTopPosition((View) obj);
    }

    public ViewUtilsInvokerL(int i) {
    }
}
