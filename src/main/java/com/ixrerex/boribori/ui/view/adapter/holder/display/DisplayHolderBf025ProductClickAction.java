package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one product's click data, including its position, the count and the analytics instance,
 * for DisplayHolderBf025.onProductClick.
 */
public final class DisplayHolderBf025ProductClickAction implements Function1 {
    public final String text;
    public final DisplayHolderBf025 holder;
    public final DetailList detail;
    public final String code;
    public final String name;
    public final String title;
    public final int position;
    public final int count;
    public final FirebaseAnalytics analytics;
    public final String label;

    public DisplayHolderBf025ProductClickAction(String text, DisplayHolderBf025 holder, DetailList detail, String code, String name, String title, int position, int count, FirebaseAnalytics analytics, String label) {
        this.text = text;
        this.holder = holder;
        this.detail = detail;
        this.code = code;
        this.name = name;
        this.title = title;
        this.position = position;
        this.count = count;
        this.analytics = analytics;
        this.label = label;
    }

    @Override
    public final Object invoke(Object view) {
        // The parameter order here differs from the field order, so a change to onProductClick
        // must keep this call matching it.
        DisplayHolderBf025.onProductClick(this.text, this.holder, this.detail, this.code, this.name, this.title, this.position, this.count, this.analytics, this.label, (View)view);
        return Unit.INSTANCE;
    }
}
