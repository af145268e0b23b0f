package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

/**
 * Click listener that hands every click to DisplayHolderGs058.onTabClicked.
 */
public final class DisplayGs058ClickListener implements View.OnClickListener {
    public DisplayGs058ClickListener() {
    }

    @Override
    public final void onClick(View view) {
        DisplayHolderGs058.onTabClicked(view);
    }

    // The int argument is ignored.
    public DisplayGs058ClickListener(int unused) {
    }
}
