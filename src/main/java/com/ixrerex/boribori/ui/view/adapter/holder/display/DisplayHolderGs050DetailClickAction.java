package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the values for a detail tap and passes them to DisplayHolderGs050.onDetailClick
 * along with the clicked view.
 */
public final class DisplayHolderGs050DetailClickAction implements Function1 {
    public final String text;
    public final Context context;
    public final DetailList detail;
    public final String code;
    public final String name;
    public final DisplayHolderGs050 holder;

    public DisplayHolderGs050DetailClickAction(String text, Context context, DetailList detail, String code, String name, DisplayHolderGs050 holder) {
        this.text = text;
        this.context = context;
        this.detail = detail;
        this.code = code;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        DisplayHolderGs050.onDetailClick(this.text, this.context, this.detail, this.code, this.name, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
