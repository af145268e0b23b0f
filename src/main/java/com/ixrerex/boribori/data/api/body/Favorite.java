/*
 * Gson request body carrying a brand code; deviceCd is fixed at "003" and has no setter.
 */
package com.ixrerex.boribori.data.api.body;

import com.google.gson.annotations.SerializedName;

public class Favorite {

    @SerializedName("deviceCd")
    private String deviceCd = "003";
    @SerializedName("brandCd")
    private String brandCd;

    public Favorite(String brandCd) {
        this.brandCd = brandCd;
    }
}
