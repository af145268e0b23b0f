/*
 * Gson model for the cart count response, whose Data holds a single count.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;

import java.io.Serializable;

/**
 * Data is the payload type given to BaseResponse.
 */
public class CartResponse extends BaseResponse<CartResponse.Data> implements Serializable {

    public class Data implements Serializable {
        /**
         * Primitive int, so a missing "count" key reads as 0, the same as an empty cart.
         */
        @SerializedName("count")
        public int count;
    }
}
