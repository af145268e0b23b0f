/*
 * Maps company information from JSON through Moshi: an address, a CEO name and a
 * personal-information manager, all as strings.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class CompanyInfoData {
    public static final int $stable = 8;
    /**
     * All three fields start as empty strings, so an instance whose keys were never filled returns
     * "" instead of null. Because the fields are nullable, setters can still store null.
     */
    @Nullable
    private String address = "";
    @Nullable
    private String ceo = "";
    @Nullable
    private String personal_information_manager = "";

    @Json(name = "address")
    public static void getAddress$annotations() {
    }

    @Json(name = "ceo")
    public static void getCeo$annotations() {
    }

    /**
     * Binds the snake_case JSON key to the field, which the getter and setter expose as
     * PersonalInformationManager.
     */
    @Json(name = "personal_information_manager")
    public static void getPersonal_information_manager$annotations() {
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    @Nullable
    public final String getCeo() {
        return this.ceo;
    }

    public final void setCeo(@Nullable String ceo) {
        this.ceo = ceo;
    }

    @Nullable
    public final String getPersonalInformationManager() {
        return this.personal_information_manager;
    }

    public final void setPersonalInformationManager(@Nullable String personal_information_manager) {
        this.personal_information_manager = personal_information_manager;
    }
}
