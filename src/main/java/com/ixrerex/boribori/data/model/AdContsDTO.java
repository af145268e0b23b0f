/*
 * Holds one ad entry that Gson fills from the JSON keys adNo, imgUrlApp and linkUrl.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdContsDTO implements Serializable {
    @SerializedName("adNo")
    public int adNo;
    @SerializedName("imgUrlApp")
    public String imgUrlApp;
    @SerializedName("linkUrl")
    public String linkUrl;
}
