/*
 * Maps a category-group JSON response for Moshi: an "errorCode" string and a "data" list. Each
 * Data entry names a group code in grpCd and lists its child codes as CategoryGroup objects. Each
 * CategoryGroup carries its own grpCd next to its detail code, detail name and two extra code
 * values, so a group code appears at both levels. All fields are nullable and have no initial
 * value, so an unset list stays null rather than empty, and callers walking data and childCode
 * need null checks at each level.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class CategoryGroupResponse {
    public static final int $stable = 8;
    @Nullable
    private List<Data> data;
    @Nullable
    private String errorCode;

    /**
     * One group in the data list: its code in grpCd and the CategoryGroup entries under it in
     * childCode.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    public static final class Data {
        public static final int $stable = 8;
        @Nullable
        private List<CategoryGroup> childCode;
        @Nullable
        private String grpCd;

        /**
         * Binds the JSON key "childCode" to the childCode property; the body is empty.
         */
        @Json(name = "childCode")
        public static void getChildCode$annotations() {
        }

        @Json(name = "grpCd")
        public static void getGrpCd$annotations() {
        }

        @Nullable
        public final String getGrpCd() {
            return this.grpCd;
        }

        public final void setGrpCd(@Nullable String grpCd) {
            this.grpCd = grpCd;
        }

        @Nullable
        public final List<CategoryGroup> getChildCode() {
            return this.childCode;
        }

        public final void setChildCode(@Nullable List<CategoryGroup> childCode) {
            this.childCode = childCode;
        }
    }

    /**
     * One child code entry. Each field is a separate string read from the key of the same name,
     * with no parsing into numbers or other types.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    public static final class CategoryGroup {
        public static final int $stable = 8;
        @Nullable
        private String cdVal1;
        @Nullable
        private String cdVal2;
        @Nullable
        private String dtlsCd;
        @Nullable
        private String dtlsComNm;
        @Nullable
        private String grpCd;

        @Json(name = "cdVal1")
        public static void getCdVal1$annotations() {
        }

        @Json(name = "cdVal2")
        public static void getCdVal2$annotations() {
        }

        @Json(name = "dtlsCd")
        public static void getDtlsCd$annotations() {
        }

        @Json(name = "dtlsComNm")
        public static void getDtlsComNm$annotations() {
        }

        /**
         * The child's own "grpCd" key, read independently of the parent Data's grpCd; nothing here
         * checks that the two match.
         */
        @Json(name = "grpCd")
        public static void getGrpCd$annotations() {
        }

        @Nullable
        public final String getDtlsCd() {
            return this.dtlsCd;
        }

        public final void setDtlsCd(@Nullable String dtlsCd) {
            this.dtlsCd = dtlsCd;
        }

        @Nullable
        public final String getDtlsComNm() {
            return this.dtlsComNm;
        }

        public final void setDtlsComNm(@Nullable String dtlsComNm) {
            this.dtlsComNm = dtlsComNm;
        }

        @Nullable
        public final String getCdVal1() {
            return this.cdVal1;
        }

        public final void setCdVal1(@Nullable String cdVal1) {
            this.cdVal1 = cdVal1;
        }

        @Nullable
        public final String getCdVal2() {
            return this.cdVal2;
        }

        public final void setCdVal2(@Nullable String cdVal2) {
            this.cdVal2 = cdVal2;
        }

        @Nullable
        public final String getGrpCd() {
            return this.grpCd;
        }

        public final void setGrpCd(@Nullable String grpCd) {
            this.grpCd = grpCd;
        }
    }

    /**
     * Annotation holder for the top-level "data" key, which Moshi reads as the list of Data
     * groups.
     */
    @Json(name = "data")
    public static void getData$annotations() {
    }

    @Json(name = "errorCode")
    public static void getErrorCode$annotations() {
    }

    @Nullable
    public final List<Data> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<Data> data) {
        this.data = data;
    }

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }
}
