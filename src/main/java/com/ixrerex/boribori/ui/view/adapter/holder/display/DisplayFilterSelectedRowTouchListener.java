/*
 * Stateless touch listener passing each view and event to
 * DisplayHolderFilterTab.delegateSelectedTouch; its boolean result is returned as-is, so it
 * decides whether Android treats the touch as consumed.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.view.MotionEvent;
import android.view.View;

public final class DisplayFilterSelectedRowTouchListener implements View.OnTouchListener {
    public DisplayFilterSelectedRowTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return DisplayHolderFilterTab.delegateSelectedTouch(view, event);
    }

    public DisplayFilterSelectedRowTouchListener(int unused) {
    }
}
