/*
 * Maps a service notice from JSON through Moshi: a title, info text, an open URL, start and end
 * dates, and a popup flag. Every field is a plain string, including the dates and the flag, so any
 * date handling or flag comparison happens in the caller.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class ServiceErrorData {
    public static final int $stable = 8;
    /**
     * Each field starts as "", so an instance read without a key reports an empty string rather
     * than null. Setters can still store null.
     */
    @Nullable
    private String endDate = "";
    @Nullable
    private String info = "";
    @Nullable
    private String openUrl = "";
    @Nullable
    private String startDate = "";
    @Nullable
    private String title = "";
    @Nullable
    private String isPopupOpen = "";

    @Json(name = "endDate")
    public static void getEndDate$annotations() {
    }

    @Json(name = "info")
    public static void getInfo$annotations() {
    }

    @Json(name = "openUrl")
    public static void getOpenUrl$annotations() {
    }

    @Json(name = "startDate")
    public static void getStartDate$annotations() {
    }

    @Json(name = "title")
    public static void getTitle$annotations() {
    }

    /**
     * Binds the "isPopupOpen" key. The getter keeps the is prefix but returns a String, not a
     * boolean.
     */
    @Json(name = "isPopupOpen")
    public static void isPopupOpen$annotations() {
    }

    @Nullable
    public final String getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(@Nullable String endDate) {
        this.endDate = endDate;
    }

    @Nullable
    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable String info) {
        this.info = info;
    }

    @Nullable
    public final String getOpenUrl() {
        return this.openUrl;
    }

    public final void setOpenUrl(@Nullable String openUrl) {
        this.openUrl = openUrl;
    }

    @Nullable
    public final String getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Returns the raw string from the "isPopupOpen" key, or the initial empty string when it was
     * never set.
     */
    @Nullable
    public final String isPopupOpen() {
        return this.isPopupOpen;
    }

    public final void setIsPopupOpen(@Nullable String isPopupOpen) {
        this.isPopupOpen = isPopupOpen;
    }
}
