/*
 * Generic Gson envelope that pairs a payload of any type T under the data key with a string
 * errorCode.
 */
package com.ixrerex.boribori.data.api.common;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("errorCode")
    public String errorCode;
}
