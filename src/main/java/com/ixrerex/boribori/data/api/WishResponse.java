/*
 * Gson response model for wish calls whose Data payload carries only one "message" string from the
 * server.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;

import java.io.Serializable;

public class WishResponse extends BaseResponse<WishResponse.Data> implements Serializable {

    public class Data implements Serializable {
        @SerializedName("message")
        public String message;
    }
}
