/*
 * Wraps a brand list together with an int type, which is exposed through the BaseModel getValue
 * method.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class BrandListModel implements BaseModel {
    public List<BrandDTO> brandDTOList;
    private int type;

    /**
     * The list reference is stored as given, so later changes the caller makes to it show through
     * this model.
     */
    public BrandListModel(List<BrandDTO> brandDTOList, int type) {
        this.brandDTOList = brandDTOList;
        this.type = type;
    }

    @Override
    public int getValue() {
        return type;
    }
}
