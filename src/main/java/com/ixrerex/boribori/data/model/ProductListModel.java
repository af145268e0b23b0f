/*
 * Wraps a product list with a state and a type. getValue returns the type through BaseModel, and
 * getState returns the state.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class ProductListModel implements BaseModel {
    public List<ProductDTO> productDTOList;
    private int type;
    private int state;

    /**
     * state comes before type in the arguments. Both are ints, so swapping them still compiles.
     */
    public ProductListModel(List<ProductDTO> productDTOList, int state, int type) {
        this.productDTOList = productDTOList;
        this.state = state;
        this.type = type;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public int getValue() {
        return type;
    }
}
