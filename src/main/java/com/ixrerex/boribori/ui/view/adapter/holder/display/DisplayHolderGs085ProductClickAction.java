/*
 * Captures a short-form product and five related values at construction and, on each invoke,
 * passes them with the clicked View to DisplayHolderGs085.onProductClick before returning
 * Unit.INSTANCE. The product field is a ShortFormProduct, not a DetailList.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.ixrerex.boribori.data.model.ShortForms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayHolderGs085ProductClickAction implements Function1 {
    public final String storeId;
    public final Context context;
    public final ShortForms.ShortFormDetails.ShortFormProduct product;
    public final String cornerDesc;
    public final String cornerName;
    public final DisplayHolderGs085 holder;

    public DisplayHolderGs085ProductClickAction(String storeId, Context context, ShortForms.ShortFormDetails.ShortFormProduct product, String cornerDesc, String cornerName, DisplayHolderGs085 holder) {
        this.storeId = storeId;
        this.context = context;
        this.product = product;
        this.cornerDesc = cornerDesc;
        this.cornerName = cornerName;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        // The View cast throws ClassCastException for a non-View argument, so onProductClick is
        // reached only with a real view.
        DisplayHolderGs085.onProductClick(this.storeId, this.context, this.product, this.cornerDesc, this.cornerName, this.holder, (View)view);
        return Unit.INSTANCE;
    }
}
