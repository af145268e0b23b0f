/*
 * Gson model for a group named by cornerGrpNm that holds CornerContentList blocks, sitting between
 * CornerList and CornerContentList.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CornerGroupList {
    @SerializedName("cornerGrpNm")
    public String cornerGrpNm;

    @SerializedName("cornerContentList")
    public List<CornerContentList> cornerContentList;
}
