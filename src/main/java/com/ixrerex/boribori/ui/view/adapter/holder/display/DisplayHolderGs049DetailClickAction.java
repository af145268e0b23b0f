/*
 * Stores six values once in the constructor and, whenever invoke runs, sends them with the clicked
 * View to DisplayHolderGs049.onDetailClick, then returns Unit.INSTANCE.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the values for a detail click and passes them to DisplayHolderGs049.onDetailClick
 * along with the clicked view.
 */
public final class DisplayHolderGs049DetailClickAction implements Function1 {
    public final String categoryCode;
    public final Context context;
    public final DetailList detail;
    public final String cornerCd;
    /**
     * cornerCd and cornerCode are distinct String fields passed in this order; because both are
     * Strings, swapping them at construction compiles but changes what onDetailClick receives.
     */
    public final String cornerCode;
    public final DisplayHolderGs049 holder;

    public DisplayHolderGs049DetailClickAction(String categoryCode, Context context, DetailList detail, String cornerCd, String cornerCode, DisplayHolderGs049 holder) {
        this.categoryCode = categoryCode;
        this.context = context;
        this.detail = detail;
        this.cornerCd = cornerCd;
        this.cornerCode = cornerCode;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        // A non-View argument throws ClassCastException at this cast, so onDetailClick never runs
        // for it.
        DisplayHolderGs049.onDetailClick(this.categoryCode, this.context, this.detail, this.cornerCd, this.cornerCode, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
