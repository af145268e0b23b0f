/*
 * Pairs a list of CategoryCodeDTO with an int type. getValue returns the type through BaseModel,
 * and getCategoryCodeList returns the list.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.api.model.CategoryCodeDTO;
import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

public class CategoryCodeModel implements BaseModel {
    private List<CategoryCodeDTO> categoryCodeList;
    private int type;

    public CategoryCodeModel(List<CategoryCodeDTO> categoryCodeList, int type) {
        this.categoryCodeList = categoryCodeList;
        this.type = type;
    }

    @Override
    public int getValue() {
        return type;
    }

    /**
     * Returns the same list object passed to the constructor, which may be null if null was
     * passed.
     */
    public List<CategoryCodeDTO> getCategoryCodeList()
    {
        return  categoryCodeList;
    }
}
