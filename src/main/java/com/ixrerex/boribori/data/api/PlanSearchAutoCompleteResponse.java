/*
 * Gson model for plan search auto-complete, holding an error code and the list of suggestion
 * entries.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.model.PlanSearchAutoCompleteDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by searchAutoCompletePlanList.
 */
public class PlanSearchAutoCompleteResponse implements Serializable {

    /**
     * JSON key "errorCode" is mapped to the field errCode.
     */
    @SerializedName("errorCode")
    public String errCode;

    /**
     * Suggestion entries; null if "data" is missing.
     */
    @SerializedName("data")
    public List<PlanSearchAutoCompleteDTO> data;
}
