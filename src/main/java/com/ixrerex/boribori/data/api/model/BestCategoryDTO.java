/*
 * Serializable Gson model holding two strings, dispCtgrNo and dispCtgrNm, each read from the JSON
 * key of the same name.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BestCategoryDTO implements Serializable {

    @SerializedName("dispCtgrNo")
    public String dispCtgrNo;

    @SerializedName("dispCtgrNm")
    public String dispCtgrNm;
}
