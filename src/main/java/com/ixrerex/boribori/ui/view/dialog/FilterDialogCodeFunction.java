/*
 * Function1 adapter that casts its argument to SelectFilterModel and returns
 * FilterDialogFragment.filterCodeOf for it; other argument types throw ClassCastException.
 */
package com.ixrerex.boribori.ui.view.dialog;

import com.ixrerex.boribori.data.model.SelectFilterModel;

import kotlin.jvm.functions.Function1;

public final class FilterDialogCodeFunction implements Function1 {
    public FilterDialogCodeFunction() {}

    @Override
    public final Object invoke(Object o) {
        return FilterDialogFragment.filterCodeOf((SelectFilterModel) o);
    }

    public FilterDialogCodeFunction(int i) {}
}
