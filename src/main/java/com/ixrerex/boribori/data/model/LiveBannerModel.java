/*
 * Pairs a LiveBannerItem with the view type given at construction, which getValue returns through
 * BaseModel.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.model.base.BaseModel;

public class LiveBannerModel implements BaseModel {
    private int type;
    public LiveBannerItem liveBannerItem;

    public LiveBannerModel(LiveBannerItem liveBannerItem, int viewType) {
        this.liveBannerItem = liveBannerItem;
        this.type = viewType;
    }

    @Override
    public int getValue() {
        return type;
    }
}
