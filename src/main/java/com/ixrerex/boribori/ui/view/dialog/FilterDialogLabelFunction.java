/*
 * Function1 adapter that casts its argument to SelectFilterModel and returns
 * FilterDialogFragment.filterLabelOf for it; other argument types throw ClassCastException.
 */
package com.ixrerex.boribori.ui.view.dialog;

import com.ixrerex.boribori.data.model.SelectFilterModel;

import kotlin.jvm.functions.Function1;

public final class FilterDialogLabelFunction implements Function1 {
    public FilterDialogLabelFunction() {}

    @Override
    public final Object invoke(Object o) {
        return FilterDialogFragment.filterLabelOf((SelectFilterModel) o);
    }

    public FilterDialogLabelFunction(int i) {}
}
