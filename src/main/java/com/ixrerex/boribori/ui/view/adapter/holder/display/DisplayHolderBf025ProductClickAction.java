/*
 * Bundles ten values fixed at construction and, on each invoke, passes them together with the
 * clicked View to DisplayHolderBf025.onProductClick, then returns Unit.INSTANCE so the object fits
 * a Kotlin Function1 slot. Nothing is recomputed per click.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrerex.boribori.data.model.DetailList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayHolderBf025ProductClickAction implements Function1 {
    public final String dispCateCode;
    public final DisplayHolderBf025 holder;
    public final DetailList detail;
    public final String linkCode;
    public final String subTitle;
    public final String title;
    /**
     * parentPosition and currentRank are two ints forwarded in this order; swapping them at
     * construction compiles silently but swaps what onProductClick receives.
     */
    public final int parentPosition;
    public final int currentRank;
    public final FirebaseAnalytics firebaseAnalytics;
    public final String m1depth;

    public DisplayHolderBf025ProductClickAction(String dispCateCode, DisplayHolderBf025 holder, DetailList detail, String linkCode, String subTitle, String title, int parentPosition, int currentRank, FirebaseAnalytics firebaseAnalytics, String m1depth) {
        this.dispCateCode = dispCateCode;
        this.holder = holder;
        this.detail = detail;
        this.linkCode = linkCode;
        this.subTitle = subTitle;
        this.title = title;
        this.parentPosition = parentPosition;
        this.currentRank = currentRank;
        this.firebaseAnalytics = firebaseAnalytics;
        this.m1depth = m1depth;
    }

    @Override
    public final Object invoke(Object view) {
        // The View cast throws ClassCastException for any non-View argument, before onProductClick
        // runs.
        DisplayHolderBf025.onProductClick(this.dispCateCode, this.holder, this.detail, this.linkCode, this.subTitle, this.title, this.parentPosition, this.currentRank, this.firebaseAnalytics, this.m1depth, (View)view);
        return Unit.INSTANCE;
    }
}
