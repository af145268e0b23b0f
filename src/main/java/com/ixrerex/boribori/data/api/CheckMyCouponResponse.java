/*
 * Gson model for the coupon check response, carrying two counters in Data.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;

import java.io.Serializable;

/**
 * Data is the payload type handed to BaseResponse.
 */
public class CheckMyCouponResponse extends BaseResponse<CheckMyCouponResponse.Data> {

    public class Data implements Serializable {
        /**
         * Read from "cpnCnt"; as a primitive it is 0 when the key is absent.
         */
        @SerializedName("cpnCnt")
        public int cpnCnt;

        /**
         * Read from "expCnt", kept separately from cpnCnt; 0 when the key is absent.
         */
        @SerializedName("expCnt")
        public int expCnt;
    }
}
