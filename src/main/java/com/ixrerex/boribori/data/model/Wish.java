/*
 * Request body that carries one product number, prdNo, which Moshi serializes for the wish toggle.
 * The value is set when the object is built and can be replaced later through the setter.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.JsonClass;

/**
 * packageName    : com.ixrerex.boribori.data.model
 * fileName       : Wish
 * description    : 상품 위시 토글
 */

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class Wish {
    public static final int $stable = 8;
    private int prdNo;

    public Wish(int prdNo) {
        this.prdNo = prdNo;
    }

    public final int getPrdNo() {
        return prdNo;
    }

    public final void setPrdNo(int prdNo) {
        this.prdNo = prdNo;
    }
}
