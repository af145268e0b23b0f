package com.ixrerex.boribori.ui.view.adapter.holder.best;

import android.view.View;

/**
 * Click listener that hands every click to BestTabHolder.onBrandTabClick.
 */
public final class BestTabAltClickListener implements View.OnClickListener {
    public BestTabAltClickListener() {
    }

    @Override
    public final void onClick(View view) {
        BestTabHolder.onBrandTabClick(view);
    }

    // The int argument is ignored.
    public BestTabAltClickListener(int unused) {
    }
}
