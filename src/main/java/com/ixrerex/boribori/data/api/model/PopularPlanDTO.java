/*
 * Serializable Gson model for one plan entry using the same planNo, planNm, date and search image
 * keys as PlanPaviSearchDTO, without pv, planPath or searchImagePathFull.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopularPlanDTO implements Serializable {

    /**
     * Sets all eight fields in declaration order. As the only constructor, it is skipped when Gson
     * builds instances, so parsed objects get their fields from the JSON alone, and a missing
     * viewType stays 0.
     */
    public PopularPlanDTO( String planNo, String planNm, String dispStrDt, String dispEndDt, String searchImagePath, String searchImageUrl, String searchImageNm, int viewType){

        this.planNo = planNo;
        this.planNm = planNm;
        this.dispStrDt = dispStrDt;
        this.dispEndDt = dispEndDt;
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

        @SerializedName("searchImagePath")
        public String searchImagePath;

        @SerializedName("searchImageUrl")
        public String searchImageUrl;

        @SerializedName("searchImageNm")
        public String searchImageNm;

        @SerializedName("viewType")
        public int viewType;
}
