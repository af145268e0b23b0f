/*
 * Wraps a category list with an int type, which getValue returns through BaseModel.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class CategoryListModel implements BaseModel {
    public List<CategoryDTO> categoryDTOList;
    private int type;

    /**
     * Stores the list reference without copying it, so the caller and the model share one list.
     */
    public CategoryListModel(List<CategoryDTO> categoryDTOList, int type) {
        this.categoryDTOList = categoryDTOList;
        this.type = type;
    }

    @Override
    public int getValue() {
        return type;
    }
}
