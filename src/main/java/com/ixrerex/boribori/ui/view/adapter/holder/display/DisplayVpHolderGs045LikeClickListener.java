/*
 * Holds no state; both constructors, including the one whose int is ignored, produce identical
 * listeners.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

/**
 * Click listener that hands every click to DisplayVpHolderGs045.toggleSelected.
 */
public final class DisplayVpHolderGs045LikeClickListener implements View.OnClickListener {
    public DisplayVpHolderGs045LikeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        DisplayVpHolderGs045.toggleSelected(view);
    }

    public DisplayVpHolderGs045LikeClickListener(int unused) {
    }
}
