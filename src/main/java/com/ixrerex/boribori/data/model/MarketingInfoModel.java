/*
 * Request body for marketing and alarm settings, with device, push key, membership and app version
 * fields. Gson writes each field under its annotated key. The constructor fixes siteCd, deviceType
 * and deviceIdType, while the caller supplies the rest.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MarketingInfoModel {
    //android: A
    @SerializedName("siteCd")
    public String siteCd = "2";
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("deviceType")
    public String deviceType;
    @SerializedName("deviceIdType")
    public String deviceIdType;
    @SerializedName("pushKey")
    public String pushKey;
    /**
     * An int, unlike the string smsYn flag, so callers pass a number here rather than a letter.
     */
    @SerializedName("isAlarm")
    public int isAlarm;
    @SerializedName("memNo")
    public String memNo;
    @SerializedName("smsYn")
    public String smsYn;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("userId")
    public String userId;
    @SerializedName("guestNo")
    public String guestNo;

    /**
     * guestNo is not a parameter, so it stays null unless assigned afterwards.
     */
    public MarketingInfoModel(String deviceId, String pushKey, int isAlarm, String memNo, String smsYn, String appVersion, String userId) {
        this.deviceId = deviceId;
        // These two codes are fixed for every object built by this constructor, whatever the
        // caller passes.
        this.deviceType = "A";
        this.deviceIdType = "I";
        this.pushKey = pushKey;
        this.isAlarm = isAlarm;
        this.memNo = memNo;
        this.appVersion = appVersion;
        this.userId = userId;
        this.smsYn = smsYn;
    }
}
