package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds everything a detail click needs, so that DisplayHolderGs037.handleDetailClick can run
 * later for each clicked view.
 */
public final class DisplayHolderGs037DetailClickAction implements Function1 {
    public final String text;
    public final Context context;
    public final DetailList detail;
    public final String code;
    public final String name;
    public final DisplayHolderGs037 holder;

    public DisplayHolderGs037DetailClickAction(String text, Context context, DetailList detail, String code, String name, DisplayHolderGs037 holder) {
        this.text = text;
        this.context = context;
        this.detail = detail;
        this.code = code;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        // The captured values are passed in the same order as the fields, with the clicked view
        // last.
        DisplayHolderGs037.handleDetailClick(this.text, this.context, this.detail, this.code, this.name, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
