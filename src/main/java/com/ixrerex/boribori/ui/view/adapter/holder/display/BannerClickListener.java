package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the values for a plan click, including the position and the analytics instance, and passes
 * them to DisplayVpHolderGs036.Companion.trackPlanClick.
 */
public final class BannerClickListener implements Function1 {
    public final String text;
    public final Context context;
    public final DetailList detail;
    public final DisplayVpHolderGs036 holder;
    public final String name;
    public final int position;
    public final FirebaseAnalytics analytics;

    public BannerClickListener(String text, Context context, DetailList detail, DisplayVpHolderGs036 holder, String name, int position, FirebaseAnalytics analytics) {
        this.text = text;
        this.context = context;
        this.detail = detail;
        this.holder = holder;
        this.name = name;
        this.position = position;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke(Object view) {
        DisplayVpHolderGs036.Companion.trackPlanClick(this.text, this.context, this.detail, this.holder, this.name, this.position, this.analytics, (View)view);
        return Unit.INSTANCE;
    }
}
