package com.ixrerex.boribori.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards a View to Utils.isViewShown.
 */
public final class ViewUtilsInvokerB implements Function1 {
    public ViewUtilsInvokerB() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-View argument throws ClassCastException.
        return Utils.isViewShown((View) obj);
    }

    public ViewUtilsInvokerB(int i) {
    }
}
