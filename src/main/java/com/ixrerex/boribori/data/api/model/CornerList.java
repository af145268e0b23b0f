/*
 * Root of a Gson model tree in which CornerList holds CornerGroupList entries, each holding
 * CornerContentList blocks, each holding DetailList items. Besides the groups it carries only
 * strings: a code, a name, two titles, the cornerDesc slots numbered up to five, and
 * cornerMoreUrl, each null when its key is missing.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CornerList {
    @SerializedName("dispCornerCd")
    public String dispCornerCd;

    @SerializedName("dispCornerNm")
    public String dispCornerNm;

    @SerializedName("cornerTitle")
    public String cornerTitle;

    @SerializedName("cornerTitleSub")
    public String cornerTitleSub;

    @SerializedName("cornerDesc")
    public String cornerDesc;

    @SerializedName("cornerDesc1")
    public String cornerDesc1;

    @SerializedName("cornerDesc2")
    public String cornerDesc2;

    @SerializedName("cornerDesc3")
    public String cornerDesc3;

    @SerializedName("cornerDesc4")
    public String cornerDesc4;

    @SerializedName("cornerDesc5")
    public String cornerDesc5;

    @SerializedName("cornerMoreUrl")
    public String cornerMoreUrl;

    @SerializedName("cornerGroupList")
    public List<CornerGroupList> cornerGroupList;
}
