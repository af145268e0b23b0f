package com.ixrerex.boribori.ui.view.adapter.holder.best;

import android.view.View;

/**
 * Click listener that hands every click to BestTabHolder.onProductTabClick.
 */
public final class BestTabClickListener implements View.OnClickListener {
    public BestTabClickListener() {
    }

    @Override
    public final void onClick(View view) {
        BestTabHolder.onProductTabClick(view);
    }

    // The int argument is ignored.
    public BestTabClickListener(int unused) {
    }
}
