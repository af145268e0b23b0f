/*
 * Holds a generic one-method listener that receives one item of type T.
 */
package com.ixderex.common.utils;

public interface ClickInterface {
    interface OnMoreClickListener<T> {
        void onMoreClick(T item);
    }
}
