package com.ixrerex.boribori.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewUtilsInvokerG implements Function1 {
    public ViewUtilsInvokerG() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Utils.isViewDisplayed((View) obj);
    }

    public ViewUtilsInvokerG(int i) {
    }
}
