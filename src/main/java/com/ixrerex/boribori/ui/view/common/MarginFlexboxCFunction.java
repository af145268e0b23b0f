package com.ixrerex.boribori.ui.view.common;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Adapts topKey to a Function1 taking a View.
 */
public final class MarginFlexboxCFunction implements Function1 {
    public MarginFlexboxCFunction() {}

    @Override
    public final Object invoke(final Object p0) {
        return MarginFlexboxLayout.topKey((View) p0);
    }

    /**
     * The int argument is ignored; both constructors behave alike.
     */
    public MarginFlexboxCFunction(int i) {}
}
