/*
 * Callback interface whose single no-argument method is onSearchMore.
 */
package com.ixrerex.boribori.listener;

public interface OnSearchMoreListener {
    void  onSearchMore();
}
