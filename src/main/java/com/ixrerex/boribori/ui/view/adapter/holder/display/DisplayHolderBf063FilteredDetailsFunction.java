/*
 * Captures a list and, for each Integer index passed to invoke, returns
 * DisplayHolderBf063.getFilteredDetails for that list and that index.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DisplayHolderBf063FilteredDetailsFunction implements Function1 {
    public final List items;

    public DisplayHolderBf063FilteredDetailsFunction(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return DisplayHolderBf063.getFilteredDetails(this.items, (Integer)index);
    }
}
