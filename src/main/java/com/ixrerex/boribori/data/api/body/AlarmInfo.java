/*
 * Request body for a device's push-alarm settings, serialized by Gson under the SerializedName
 * keys. The constructor copies the caller's values and sets deviceType and deviceIdType to
 * constants. siteCd is already set by its initializer, and the constructor then writes every field
 * to one Logger line.
 */
package com.ixrerex.boribori.data.api.body;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

public class AlarmInfo {

    /**
     * The initializer runs before the constructor body, so the log line already sees "2" here.
     */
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
     * An int flag, unlike the Yn string used for mktNightYn.
     */
    @SerializedName("isAlarm")
    public int isAlarm;
    @SerializedName("memNo")
    public String memNo;
    @SerializedName("guestNo")
    public String guestNo;
    @SerializedName("mktNightYn")
    public String mktNightYn;
    @SerializedName("userId")
    public String userId;
    @SerializedName("appVersion")
    public String appVersion;


    /**
     * Null arguments are stored as given; by default Gson leaves null fields out of the JSON
     * unless it is set to serializeNulls.
     */
    public AlarmInfo(String deviceId, String pushKey, int isAlarm, String memNo,
                     String guestNo, String mktNightYn, String userId, String appVersion ) {
        this.deviceId = deviceId;
        // These two are not parameters, so every instance sends the same fixed values.
        this.deviceType = "A";
        this.deviceIdType = "I";
        this.pushKey = pushKey;
        this.isAlarm = isAlarm;
        this.memNo = memNo;
        this.guestNo = guestNo;
        this.mktNightYn = mktNightYn;
        this.userId = userId;
        this.appVersion = appVersion;

        // the push key is masked so the token does not end up in logs
        Logger.i("dev01 : AlarmInfo, siteCd = " + siteCd
                + ", deviceId = " + deviceId
                + ", deviceType = " + deviceType
                + ", deviceIdType = " + deviceIdType
                + ", pushKey = " + (pushKey != null ? "***" : null)
                + ", isAlarm = " + isAlarm
                + ", memNo = " + memNo
                + ", guestNo = " + guestNo
                + ", mktNightYn = " + mktNightYn
                + ", userId = " + userId
                + ", appVersion = " + appVersion);
    }
}
