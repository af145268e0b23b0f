/*
 * Serializable Gson model for one code entry identified by grpCd and dtlsCd, with string fields
 * for name, rank and the create and update numbers, plus an int viewType.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryCodeDTO implements Serializable {

    /**
     * Sets every field.
     */
    public CategoryCodeDTO( String grpCd, String dtlsCd, String dtlsComNm, String prrtRnk, String createNo, String updateNo, int viewType) {
        this.grpCd = grpCd;
        this.dtlsCd = dtlsCd;
        this.dtlsComNm = dtlsComNm;
        this.prrtRnk = prrtRnk;
        this.createNo = createNo;
        this.updateNo = updateNo;
        this.viewType = viewType;
    }
    /**
     * Sets only dtlsCd and dtlsComNm; grpCd, prrtRnk, createNo and updateNo stay null and viewType
     * stays 0. Because there is no no-arg constructor, Gson builds parsed instances without
     * running either constructor.
     */
    public CategoryCodeDTO(String dtlsCd, String dtlsComNm) {
        this.dtlsCd = dtlsCd;
        this.dtlsComNm = dtlsComNm;
    }

    @SerializedName("grpCd")
    public String grpCd;

    @SerializedName("dtlsCd")
    public String dtlsCd;

    @SerializedName("dtlsComNm")
    public String dtlsComNm;

    @SerializedName("prrtRnk")
    public String prrtRnk;

    @SerializedName("createNo")
    public String createNo;

    @SerializedName("updateNo")
    public String updateNo;

    @SerializedName("viewType")
    public int viewType;
}
