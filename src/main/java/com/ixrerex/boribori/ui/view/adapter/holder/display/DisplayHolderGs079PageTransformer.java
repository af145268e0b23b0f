/*
 * Stateless ViewPager2 page transformer that forwards each page and its offset to
 * DisplayHolderGs079.applyPageTransform; position is 0 for the centered page and ±1 one page away.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DisplayHolderGs079PageTransformer implements ViewPager2.PageTransformer {
    public DisplayHolderGs079PageTransformer() {
    }

    @Override
    public final void transformPage(View page, float position) {
        DisplayHolderGs079.applyPageTransform(page, position);
    }

    public DisplayHolderGs079PageTransformer(int unused) {
    }
}
