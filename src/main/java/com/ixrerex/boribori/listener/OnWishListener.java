/*
 * Callback interface that passes an int position to onItemWish implementers.
 */
package com.ixrerex.boribori.listener;

public interface OnWishListener {
    void onItemWish(int position);
}
