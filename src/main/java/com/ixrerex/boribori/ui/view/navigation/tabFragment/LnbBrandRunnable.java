/*
 * Runnable whose every run calls the static LnbBrandFragment.postBrandListUpdate; both
 * constructors keep no state.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment;

public final class LnbBrandRunnable implements Runnable {
    public LnbBrandRunnable() {}

    @Override
    public final void run() {
        LnbBrandFragment.postBrandListUpdate();
    }

    public LnbBrandRunnable(int i) {}
}
