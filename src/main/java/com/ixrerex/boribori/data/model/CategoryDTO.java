/*
 * Category entry that Gson fills from JSON, holding a display name and its numeric categoryNo.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryDTO implements Serializable {
    @SerializedName("categoryName")
    public String categoryName; //한글명
    @SerializedName("categoryNo")
    public int categoryNo;
}
