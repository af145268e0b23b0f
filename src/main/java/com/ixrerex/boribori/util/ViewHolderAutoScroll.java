/*
 * Pair of callbacks a view holder implements so its owner can start and stop automatic scrolling.
 */
package com.ixrerex.boribori.util;

public interface ViewHolderAutoScroll {
    void startAutoScroll();

    void stopAutoScroll();
}
