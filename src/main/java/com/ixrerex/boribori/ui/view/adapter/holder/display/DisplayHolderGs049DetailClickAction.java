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
    public final String text;
    public final Context context;
    public final DetailList detail;
    public final String code;
    public final String name;
    public final DisplayHolderGs049 holder;

    public DisplayHolderGs049DetailClickAction(String text, Context context, DetailList detail, String code, String name, DisplayHolderGs049 holder) {
        this.text = text;
        this.context = context;
        this.detail = detail;
        this.code = code;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        DisplayHolderGs049.onDetailClick(this.text, this.context, this.detail, this.code, this.name, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
