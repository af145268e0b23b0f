/*
 * Stateless click listener forwarding each clicked view to BestTabHolder.onBrandTabClick; both
 * constructors ignore their input and build identical instances.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best;

import android.view.View;

public final class BestBrandTabClickListener implements View.OnClickListener {
    public BestBrandTabClickListener() {
    }

    @Override
    public final void onClick(View view) {
        BestTabHolder.onBrandTabClick(view);
    }

    public BestBrandTabClickListener(int unused) {
    }
}
