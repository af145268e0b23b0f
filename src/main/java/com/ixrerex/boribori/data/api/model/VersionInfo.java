/*
 * Holds version strings and an image host that Gson reads from JSON keys of the same names. Fields
 * stay null when their keys are missing, and unlike the other models this class is not
 * Serializable.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("aosCurrentVersion") public String aosCurrentVersion;
    @SerializedName("aosUpdateVersion") public String aosUpdateVersion;
    @SerializedName("currentVersion") public String currentVersion;
    @SerializedName("imageHost") public String imageHost;
    @SerializedName("updateVersion") public String updateVersion;
}
