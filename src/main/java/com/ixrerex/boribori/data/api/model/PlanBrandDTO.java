/*
 * Serializable Gson model for a brand entry: brandNm, brandCd and brandNo strings, a planCnt kept
 * as text, and an int viewType.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanBrandDTO implements Serializable {

    public PlanBrandDTO() {}

    /**
     * Leaves brandCd and planCnt null and viewType at 0.
     */
    public PlanBrandDTO(String brandNo, String brandNm) {
        this.brandNo = brandNo;
        this.brandNm = brandNm;
    }
    /**
     * Same as the two-argument form plus planCnt; brandCd and viewType still stay null and 0.
     */
    public PlanBrandDTO(String brandNo, String brandNm, String planCnt) {
        this.brandNo = brandNo;
        this.brandNm = brandNm;
        this.planCnt = planCnt;
    }

    @SerializedName("brandNm")
    public String brandNm;

    @SerializedName("brandCd")
    public String brandCd;

    @SerializedName("brandNo")
    public String brandNo;

    @SerializedName("planCnt")
    public String planCnt;

    @SerializedName("viewType")
    public int viewType;
}
