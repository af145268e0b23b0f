/*
 * Gson model for the plan brand list, reading the top-level "data" array straight into
 * planBrandList without BaseResponse.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by getPlanBrandList.
 */
public class PlanBrandListResponse implements Serializable {
    /**
     * JSON key "data" is mapped to the field name planBrandList.
     */
    @SerializedName("data")
    public List<PlanBrandDTO> planBrandList;
}
