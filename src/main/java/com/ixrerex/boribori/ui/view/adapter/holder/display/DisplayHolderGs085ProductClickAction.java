package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.ixrerex.boribori.data.model.ShortForms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one short-form product and its context, so that DisplayHolderGs085.onProductClick can run
 * when a view is clicked.
 */
public final class DisplayHolderGs085ProductClickAction implements Function1 {
    public final String text;
    public final Context context;
    public final ShortForms.ShortFormDetails.ShortFormProduct product;
    public final String code;
    public final String name;
    public final DisplayHolderGs085 holder;

    public DisplayHolderGs085ProductClickAction(String text, Context context, ShortForms.ShortFormDetails.ShortFormProduct product, String code, String name, DisplayHolderGs085 holder) {
        this.text = text;
        this.context = context;
        this.product = product;
        this.code = code;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        DisplayHolderGs085.onProductClick(this.text, this.context, this.product, this.code, this.name, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
