package com.ixrerex.boribori.data.model.base;

/**
 * packageName    : com.ixrerex.boribori.data.model.base
 * fileName       : BaseModel
 * description    : 베이스 지정
 */
public interface BaseModel {
    /**
     * Single integer value exposed by every implementing model.
     */
    int getValue();
}
