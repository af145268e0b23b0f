/*
 * Kotlin three-argument function that binds one Bf026 product row: invoke receives a
 * ProductBf026Binding, a DetailListModel and an Integer index, and hands them to
 * DisplayHolderBf026.bindItemAdapter after the nine values captured at construction. The captured
 * values are shared by every row this instance binds; only the three invoke arguments vary per
 * call.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrerex.boribori.data.model.DetailListModel;
import com.ixrerex.boribori.databinding.ProductBf026Binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ProductBf026BindingFunction implements Function3 {
    public final String categoryCode;
    public final int position;
    public final String thirdLine;
    public final FirebaseAnalytics firebaseAnalytics;
    public final String beitemGroupCd;
    public final Context context;
    public final DisplayHolderBf026 holder;
    public final String firstLine;
    public final String secondLine;

    /**
     * Parameter order, with thirdLine before firstLine and secondLine, matches bindItemAdapter's
     * order exactly; since all three are Strings, a reorder compiles yet hands the lines to the
     * wrong slots.
     */
    public ProductBf026BindingFunction(String categoryCode, int position, String thirdLine, FirebaseAnalytics firebaseAnalytics, String beitemGroupCd, Context context, DisplayHolderBf026 holder, String firstLine, String secondLine) {
        this.categoryCode = categoryCode;
        this.position = position;
        this.thirdLine = thirdLine;
        this.firebaseAnalytics = firebaseAnalytics;
        this.beitemGroupCd = beitemGroupCd;
        this.context = context;
        this.holder = holder;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    @Override
    public final Object invoke(Object binding, Object detailModel, Object index) {
        // Each of the three casts throws ClassCastException if the caller passes another type;
        // Unit.INSTANCE is returned for Kotlin's Unit result.
        DisplayHolderBf026.bindItemAdapter(this.categoryCode, this.position, this.thirdLine, this.firebaseAnalytics, this.beitemGroupCd, this.context, this.holder, this.firstLine, this.secondLine, (ProductBf026Binding)binding, (DetailListModel)detailModel, (Integer)index);
        return Unit.INSTANCE;
    }
}
