package com.ixrerex.boribori.ui.view.common;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Adapts leftKey to a Function1 taking a View.
 */
public final class MarginFlexboxBFunction implements Function1 {
    public MarginFlexboxBFunction() {}

    @Override
    public final Object invoke(final Object p0) {
        return MarginFlexboxLayout.leftKey((View) p0);
    }

    /**
     * The int argument is ignored; both constructors behave alike.
     */
    public MarginFlexboxBFunction(int i) {}
}
