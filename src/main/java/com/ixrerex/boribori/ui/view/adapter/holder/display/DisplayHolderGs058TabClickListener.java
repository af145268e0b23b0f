/*
 * Stateless click listener sending each clicked view to DisplayHolderGs058.onTabClicked; the int
 * constructor ignores its value.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

public final class DisplayHolderGs058TabClickListener implements View.OnClickListener {
    public DisplayHolderGs058TabClickListener() {
    }

    @Override
    public final void onClick(View view) {
        DisplayHolderGs058.onTabClicked(view);
    }

    public DisplayHolderGs058TabClickListener(int unused) {
    }
}
