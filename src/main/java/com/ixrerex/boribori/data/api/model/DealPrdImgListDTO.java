/*
 * Serializable Gson model for one image entry of a product; prdNo is a String here, unlike the
 * numeric prdNo in BestProductDTO and PlanProductList, and the constructor sets all three fields.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealPrdImgListDTO implements Serializable {

    public DealPrdImgListDTO( String prdNo, String basicExtNm, String imageUrl){
        this.prdNo = prdNo;
        this.basicExtNm = basicExtNm;
        this.imageUrl = imageUrl;
    }

    @SerializedName("prdNo")
    public String prdNo;

    @SerializedName("basicExtNm")
    public String basicExtNm;

    @SerializedName("imageUrl")
    public String imageUrl;
}
