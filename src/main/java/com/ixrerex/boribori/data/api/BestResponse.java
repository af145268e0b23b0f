/*
 * Gson model that reads an error code and a flat product list directly, without going through
 * BaseResponse.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.model.BestProductDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Used by both getBestList and getBestAll in CacheApiService.
 */
public class BestResponse implements Serializable{
    /**
     * String error code, taken as-is from "errCode".
     */
    @SerializedName("errCode")
    public String errCode;
    /**
     * Top-level "data" is a JSON array of products here, not an object.
     */
    @SerializedName("data")
    public List<BestProductDTO> data;
}
