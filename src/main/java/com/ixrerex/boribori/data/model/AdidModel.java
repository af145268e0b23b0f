/*
 * Request body built from a user id, an ad id and a device id. Gson writes each field under its
 * annotated key, and the class fixes siteCd and deviceType.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

public class AdidModel {
    //android: A

    @SerializedName("siteCd")
    public String siteCd = "2";
    @SerializedName("userId")
    public String userId;
    @SerializedName("adId")
    public String adId;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("deviceType")
    public String deviceType;

    public AdidModel(String userId, String adId, String deviceId) {
        this.userId = userId;
        this.adId = adId;
        this.deviceId = deviceId;
        // The only constructor sets deviceType to "A", matching the android note above. siteCd
        // keeps its initializer value "2" unless a caller reassigns it.
        this.deviceType = "A";
    }
}
