/*
 * Generic wrapper that pairs one product of any type T with a view type and an optional position.
 * getValue returns the view type through BaseModel.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.model.base.BaseModel;

public class ProductModel<T> implements BaseModel {
    private T product;
    private int type, position;

    /**
     * Leaves position at 0. Use the three-argument constructor when the position matters.
     */
    public ProductModel(T product, int viewType) {
        this.product = product;
        this.type = viewType;
    }

    public ProductModel(T product, int viewType, int position) {
        this.product = product;
        this.type = viewType;
        this.position = position;
    }

    public T getProduct() {
        return product;
    }

    @Override
    public int getValue() {
        return type;
    }

    public int getPosition() {
        return this.position;
    }
}
