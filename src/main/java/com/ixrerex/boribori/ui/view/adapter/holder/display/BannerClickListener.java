/*
 * Captures seven values at construction and forwards them, with the clicked View, to
 * DisplayVpHolderGs036.Companion.trackPlanClick each time invoke runs. All fields are final, so
 * every call on one instance reuses the same captured references.
 */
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
    public final String categoryCode;
    public final Context context;
    public final DetailList detail;
    public final DisplayVpHolderGs036 holder;
    public final String storeName;
    /**
     * Passed through unchanged as the index argument of trackPlanClick, after storeName and before
     * the analytics instance.
     */
    public final int index;
    public final FirebaseAnalytics firebaseAnalytics;

    public BannerClickListener(String categoryCode, Context context, DetailList detail, DisplayVpHolderGs036 holder, String storeName, int index, FirebaseAnalytics firebaseAnalytics) {
        this.categoryCode = categoryCode;
        this.context = context;
        this.detail = detail;
        this.holder = holder;
        this.storeName = storeName;
        this.index = index;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public final Object invoke(Object view) {
        // The argument is cast to View, so any other type throws ClassCastException before
        // tracking starts; Unit.INSTANCE is returned to satisfy Kotlin's Unit-returning function
        // type.
        DisplayVpHolderGs036.Companion.trackPlanClick(this.categoryCode, this.context, this.detail, this.holder, this.storeName, this.index, this.firebaseAnalytics, (View)view);
        return Unit.INSTANCE;
    }
}
