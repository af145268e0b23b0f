/*
 * Gson model pairing a dispDesc string with its list of DetailList items; either is null when its
 * key is absent.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CornerContentList {
    @SerializedName("dispDesc")
    public String dispDesc;

    @SerializedName("detailList")
    public List<DetailList> detailList;
}
