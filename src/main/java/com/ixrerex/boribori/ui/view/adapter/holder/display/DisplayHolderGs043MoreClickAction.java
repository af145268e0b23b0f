/*
 * Captures a more-button's context, URL, screen name, header string and holder so that a Kotlin
 * Function1 slot can trigger DisplayHolderGs043.Companion.onMoreClick.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the values for a more-button click and passes them to DisplayHolderGs043.Companion.onMoreClick
 * along with the clicked view.
 */
public final class DisplayHolderGs043MoreClickAction implements Function1 {
    public final Context context;
    public final String clickUrl;
    public final String screenName;
    public final String dataHolderCodeAndTextHeader;
    public final DisplayHolderGs043 holder;

    public DisplayHolderGs043MoreClickAction(Context context, String clickUrl, String screenName, String dataHolderCodeAndTextHeader, DisplayHolderGs043 holder) {
        this.context = context;
        this.clickUrl = clickUrl;
        this.screenName = screenName;
        this.dataHolderCodeAndTextHeader = dataHolderCodeAndTextHeader;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        // The view argument is neither cast nor passed on; onMoreClick receives only the five
        // captured values, so any argument, including null, is accepted here.
        DisplayHolderGs043.Companion.onMoreClick(this.context, this.clickUrl, this.screenName, this.dataHolderCodeAndTextHeader, this.holder);
        return Unit.INSTANCE;
    }
}
