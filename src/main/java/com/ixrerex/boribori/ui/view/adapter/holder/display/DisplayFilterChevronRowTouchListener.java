/*
 * Stateless touch listener that hands each touch event and its view to
 * DisplayHolderFilterTab.delegateTabTouch and returns its result, telling Android whether the
 * event was consumed.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.MotionEvent;
import android.view.View;

public final class DisplayFilterChevronRowTouchListener implements View.OnTouchListener {
    public DisplayFilterChevronRowTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return DisplayHolderFilterTab.delegateTabTouch(view, event);
    }

    public DisplayFilterChevronRowTouchListener(int unused) {
    }
}
