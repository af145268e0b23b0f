/*
 * Holds six values fixed at construction and, on each invoke, forwards them plus the clicked View
 * to DisplayHolderGs037.handleDetailClick, returning Unit.INSTANCE. With no mutable fields,
 * repeated clicks on one instance all send identical values.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayHolderGs037DetailClickAction implements Function1 {
    public final String screenCode;
    public final Context context;
    public final DetailList detail;
    public final String cornerCd;
    public final String title;
    public final DisplayHolderGs037 holder;

    public DisplayHolderGs037DetailClickAction(String screenCode, Context context, DetailList detail, String cornerCd, String title, DisplayHolderGs037 holder) {
        this.screenCode = screenCode;
        this.context = context;
        this.detail = detail;
        this.cornerCd = cornerCd;
        this.title = title;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        // Casting to View means a non-View argument throws ClassCastException before
        // handleDetailClick runs.
        DisplayHolderGs037.handleDetailClick(this.screenCode, this.context, this.detail, this.cornerCd, this.title, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
