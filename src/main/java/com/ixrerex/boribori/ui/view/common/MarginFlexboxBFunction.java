package com.ixrerex.boribori.ui.view.common;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Function1 taking a View and returning its x, the key selector that MarginFlexboxLayout's
 * applyLineMargins sorts its children by.
 */
public final class MarginFlexboxBFunction implements Function1 {
    public MarginFlexboxBFunction() {}

    @Override
    public final Object invoke(final Object p0) {
        return Float.valueOf(((View) p0).getX());
    }

    /**
     * The int argument is ignored; both constructors behave alike.
     */
    public MarginFlexboxBFunction(int i) {}
}
