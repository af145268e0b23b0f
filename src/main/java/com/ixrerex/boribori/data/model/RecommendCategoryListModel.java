/*
 * Wraps a list of recommended categories with a view type, which getValue returns through
 * BaseModel.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

public class RecommendCategoryListModel implements BaseModel {
    public List<RecommendCategoryDTO> recommendCategoryList;
    private int type;


    /**
     * Stores the list reference directly. A null list is accepted and returned as null through the
     * public field.
     */
    public RecommendCategoryListModel(List<RecommendCategoryDTO> recommendCategoryList, int viewType) {
        this.recommendCategoryList = recommendCategoryList;
        this.type = viewType;
    }

    @Override
    public int getValue() {
        return type;
    }
}
