/*
 * Callback interface that delivers a selected BrandInfo to its implementer.
 */
package com.ixrerex.boribori.listener;

import com.ixrerex.boribori.data.model.BrandInfo;

public interface OnBrandSelectListener {
    void onBrandSelect(BrandInfo brandInfo);
}
