package com.ixrerex.boribori.ui.view.common;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Function1 taking a View and returning its top, the key selector that MarginFlexboxLayout's
 * applyLineMargins sorts its children by.
 */
public final class MarginFlexboxCFunction implements Function1 {
    public MarginFlexboxCFunction() {}

    @Override
    public final Object invoke(final Object p0) {
        return Integer.valueOf(((View) p0).getTop());
    }

    /**
     * The int argument is ignored; both constructors behave alike.
     */
    public MarginFlexboxCFunction(int i) {}
}
