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
    public final String title;
    public final String subtitle;
    public final String code;
    public final DisplayHolderGs043 holder;

    public DisplayHolderGs043MoreClickAction(Context context, String title, String subtitle, String code, DisplayHolderGs043 holder) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        DisplayHolderGs043.Companion.onMoreClick(this.context, this.title, this.subtitle, this.code, this.holder);
        return Unit.INSTANCE;
    }
}
