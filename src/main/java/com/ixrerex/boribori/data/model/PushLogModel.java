/*
 * Request body logging the push alarm setting for a device. Gson writes each field under its
 * annotated key.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

public class PushLogModel {
    @SerializedName("userId")
    public String userId;
    @SerializedName("siteCd")
    public String siteCd;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("deviceType")
    public String deviceType;
    @SerializedName("alarm")
    public String alarm;
    @SerializedName("appVersion")
    public String appVersion;

    public PushLogModel(String userId, String deviceId, String alarm, String appVersion) {
        this.userId = userId;
        // siteCd "2" and deviceType "A" are set here for every instance, matching the defaults
        // used in the other request models.
        this.siteCd = "2";
        this.deviceId = deviceId;
        this.deviceType = "A";
        this.alarm = alarm;
        this.appVersion = appVersion;
    }
}
