/*
 * Gson model for the plan search list, reading an error code and a top-level "data" array
 * directly, without BaseResponse.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.model.PlanPaviSearchDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by getPlanPaviSearch.
 */
public class PlanPaviSearchResponse implements Serializable {

    /**
     * JSON key "errorCode" is mapped to the field errCode.
     */
    @SerializedName("errorCode")
    public String errCode;

    /**
     * Search entries from the top-level "data" array.
     */
    @SerializedName("data")
    public List<PlanPaviSearchDTO> data;

}
