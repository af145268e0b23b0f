/*
 * Runnable whose run hides the current in-app message through the in-app message listener's static
 * helper; it keeps no state.
 */
package com.ixrerex.boribori.util;

public final class InAppMessageRunnable implements Runnable {
    public InAppMessageRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        BrazeUtils$getInAppMessageListener$1.hideCurrentInAppMessage();
    }

    public InAppMessageRunnable(int i) {
    }
}
