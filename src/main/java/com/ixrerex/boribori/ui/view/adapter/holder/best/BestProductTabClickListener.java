/*
 * Stateless click listener that passes every clicked view to BestTabHolder.onProductTabClick; the
 * int constructor ignores its value, so both constructors give identical instances.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best;

import android.view.View;

public final class BestProductTabClickListener implements View.OnClickListener {
    public BestProductTabClickListener() {
    }

    @Override
    public final void onClick(View view) {
        BestTabHolder.onProductTabClick(view);
    }

    public BestProductTabClickListener(int unused) {
    }
}
