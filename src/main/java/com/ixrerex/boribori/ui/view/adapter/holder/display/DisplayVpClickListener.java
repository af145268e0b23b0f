package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

/**
 * Click listener that hands every click to DisplayVpHolderGs045.onToggleClick.
 */
public final class DisplayVpClickListener implements View.OnClickListener {
    public DisplayVpClickListener() {
    }

    @Override
    public final void onClick(View view) {
        DisplayVpHolderGs045.onToggleClick(view);
    }

    // The int argument is ignored.
    public DisplayVpClickListener(int unused) {
    }
}
