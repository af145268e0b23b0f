/*
 * Autocomplete entry for a plan search, holding its name, number, image and path. Gson maps each
 * field from its annotated key.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

public class PlanSearchAutoCompleteDTO {
    @SerializedName("planNm")
    public String planNm;
    @SerializedName("planNo")
    public String planNo;
    @SerializedName("planImg")
    public String planImg;
    @SerializedName("planPath")
    public String planPath;

    /**
     * Takes the four fields in declaration order. planNo is a string here, so no numeric parsing
     * happens.
     */
    public PlanSearchAutoCompleteDTO(String planNm, String planNo, String planImg, String planPath) {
        this.planNm = planNm;
        this.planNo = planNo;
        this.planImg = planImg;
        this.planPath = planPath;
    }
}
