package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrerex.boribori.data.model.DetailListModel;
import com.ixrerex.boribori.databinding.ProductBf026Binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Function3 for each item: it binds the item and its index through
 * DisplayHolderBf026.bindItemAdapter, using the values captured here.
 */
public final class ProductBf026BindingFunction implements Function3 {
    public final String text;
    public final int position;
    public final String code;
    public final FirebaseAnalytics analytics;
    public final String name;
    public final Context context;
    public final DisplayHolderBf026 holder;
    public final String title;
    public final String label;

    public ProductBf026BindingFunction(String text, int position, String code, FirebaseAnalytics analytics, String name, Context context, DisplayHolderBf026 holder, String title, String label) {
        this.text = text;
        this.position = position;
        this.code = code;
        this.analytics = analytics;
        this.name = name;
        this.context = context;
        this.holder = holder;
        this.title = title;
        this.label = label;
    }

    @Override
    public final Object invoke(Object binding, Object detailModel, Object index) {
        // The arguments must be a ProductBf026Binding, a DetailListModel and an Integer in that
        // order; the captured values go first.
        DisplayHolderBf026.bindItemAdapter(this.text, this.position, this.code, this.analytics, this.name, this.context, this.holder, this.title, this.label, (ProductBf026Binding)binding, (DetailListModel)detailModel, (Integer)index);
        return Unit.INSTANCE;
    }
}
