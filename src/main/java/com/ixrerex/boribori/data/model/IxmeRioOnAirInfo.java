/*
 * Maps a campaign's live state from JSON through Moshi: a live URL and a status, both kept as
 * strings.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class IxmeRioOnAirInfo {
    public static final int $stable = 8;
    /**
     * Both fields start as "", so a value that was never set reads as an empty string rather than
     * null. The status is not parsed into any fixed set of values here.
     */
    @Nullable
    private String campaignLiveUrl = "";
    @Nullable
    private String campaignStatus = "";

    @Json(name = "campaignLiveUrl")
    public static void getCampaignLiveUrl$annotations() {
    }

    @Json(name = "campaignStatus")
    public static void getCampaignStatus$annotations() {
    }

    @Nullable
    public final String getCampaignLiveUrl() {
        return this.campaignLiveUrl;
    }

    public final void setCampaignLiveUrl(@Nullable String campaignLiveUrl) {
        this.campaignLiveUrl = campaignLiveUrl;
    }

    @Nullable
    public final String getCampaignStatus() {
        return this.campaignStatus;
    }

    public final void setCampaignStatus(@Nullable String campaignStatus) {
        this.campaignStatus = campaignStatus;
    }
}
