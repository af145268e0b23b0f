/*
 * Serializable Gson model for one plan entry holding planNo, planNm, dispStrDt, dispEndDt, pv,
 * planPath, four search image strings and an int viewType. It shares most keys with PopularPlanDTO
 * but adds pv, planPath and searchImagePathFull.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanPaviSearchDTO implements Serializable {

    /**
     * Sets every field except planPath, which only Gson fills, so a hand-built instance has
     * planPath null. Because there is no no-arg constructor, Gson creates parsed instances without
     * calling this one.
     */
    public PlanPaviSearchDTO( String planNo, String planNm, String dispStrDt, String dispEndDt, String pv, String searchImagePathFull, String searchImagePath, String searchImageUrl, String searchImageNm, int viewType){

        this.planNo = planNo;
        this.planNm = planNm;
        this.dispStrDt = dispStrDt;
        this.dispEndDt = dispEndDt;
        this.pv = pv;
        this.searchImagePathFull = searchImagePathFull;
        this.searchImagePath = searchImagePath;
        this.searchImageUrl = searchImageUrl;
        this.searchImageNm = searchImageNm;
        this.viewType = viewType;
    }

    @SerializedName("planNo")
    public String planNo;

    @SerializedName("planNm")
    public String planNm;

    @SerializedName("dispStrDt")
    public String dispStrDt;

    @SerializedName("dispEndDt")
    public String dispEndDt;

    @SerializedName("pv")
    public String pv;

    @SerializedName("planPath")
    public String planPath;

    @SerializedName("searchImagePathFull")
    public String searchImagePathFull;

    @SerializedName("searchImagePath")
    public String searchImagePath;

    @SerializedName("searchImageUrl")
    public String searchImageUrl;

    @SerializedName("searchImageNm")
    public String searchImageNm;

    @SerializedName("viewType")
    public int viewType;
}
