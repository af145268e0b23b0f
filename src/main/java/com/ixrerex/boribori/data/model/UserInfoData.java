/*
 * Maps a member's profile from JSON through Moshi: member number, gender, age, grade code and
 * name, default address, counts of coupons and reviews, saved amount, a list of kids' info and a
 * nested VIP record. Number-like values such as the counts, the saved amount and the age are kept
 * as strings, so no number parsing or validation happens here. Every field is nullable with no
 * initial value, so any key that is never set stays null.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class UserInfoData {
    public static final int $stable = 8;
    /**
     * Coupon count as text. A caller that needs arithmetic must parse it and handle null or
     * non-numeric values.
     */
    @Nullable
    private String cpnCnt;
    @Nullable
    private String defaultAddr;
    @Nullable
    private String gender;
    /**
     * Member grade code read from the top-level "gradeCd" key. memVipInfo carries its own gradeCd,
     * and the two are stored independently.
     */
    @Nullable
    private String gradeCd;
    @Nullable
    private String gradeNm;
    /**
     * List read from the "memKidsInfo" key; it stays null, not empty, when nothing sets it.
     */
    @Nullable
    private List<MemKidsInfo> memKidsInfo;
    @Nullable
    private String memNo;
    @Nullable
    private MemVIPInfo memVipInfo;
    @Nullable
    private String memberAge;
    @Nullable
    private String reviewCnt;
    /**
     * Saved amount as text, read from "saveAmt"; like the counts, it is never converted to a
     * number in this class.
     */
    @Nullable
    private String saveAmt;

    @Json(name = "cpnCnt")
    public static void getCpnCnt$annotations() {
    }

    @Json(name = "defaultAddr")
    public static void getDefaultAddr$annotations() {
    }

    @Json(name = "gender")
    public static void getGender$annotations() {
    }

    @Json(name = "gradeCd")
    public static void getGradeCd$annotations() {
    }

    @Json(name = "gradeNm")
    public static void getGradeNm$annotations() {
    }

    /**
     * Binds the "memKidsInfo" array, whose elements Moshi reads as MemKidsInfo objects.
     */
    @Json(name = "memKidsInfo")
    public static void getMemKidsInfo$annotations() {
    }

    @Json(name = "memNo")
    public static void getMemNo$annotations() {
    }

    /**
     * Binds the nested "memVipInfo" object to a MemVIPInfo. The property name spells Vip in lower
     * case while the type is MemVIPInfo.
     */
    @Json(name = "memVipInfo")
    public static void getMemVipInfo$annotations() {
    }

    @Json(name = "memberAge")
    public static void getMemberAge$annotations() {
    }

    @Json(name = "reviewCnt")
    public static void getReviewCnt$annotations() {
    }

    @Json(name = "saveAmt")
    public static void getSaveAmt$annotations() {
    }

    @Nullable
    public final String getGender() {
        return this.gender;
    }

    public final void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    @Nullable
    public final String getGradeCd() {
        return this.gradeCd;
    }

    public final void setGradeCd(@Nullable String gradeCd) {
        this.gradeCd = gradeCd;
    }

    @Nullable
    public final String getGradeNm() {
        return this.gradeNm;
    }

    public final void setGradeNm(@Nullable String gradeNm) {
        this.gradeNm = gradeNm;
    }

    @Nullable
    public final MemVIPInfo getMemVipInfo() {
        return this.memVipInfo;
    }

    public final void setMemVipInfo(@Nullable MemVIPInfo memVipInfo) {
        this.memVipInfo = memVipInfo;
    }

    @Nullable
    public final String getMemberAge() {
        return this.memberAge;
    }

    public final void setMemberAge(@Nullable String memberAge) {
        this.memberAge = memberAge;
    }

    @Nullable
    public final String getMemNo() {
        return this.memNo;
    }

    public final void setMemNo(@Nullable String memNo) {
        this.memNo = memNo;
    }

    @Nullable
    public final String getDefaultAddr() {
        return this.defaultAddr;
    }

    public final void setDefaultAddr(@Nullable String defaultAddr) {
        this.defaultAddr = defaultAddr;
    }

    @Nullable
    public final String getReviewCnt() {
        return this.reviewCnt;
    }

    public final void setReviewCnt(@Nullable String reviewCnt) {
        this.reviewCnt = reviewCnt;
    }

    @Nullable
    public final String getCpnCnt() {
        return this.cpnCnt;
    }

    public final void setCpnCnt(@Nullable String cpnCnt) {
        this.cpnCnt = cpnCnt;
    }

    @Nullable
    public final String getSaveAmt() {
        return this.saveAmt;
    }

    public final void setSaveAmt(@Nullable String saveAmt) {
        this.saveAmt = saveAmt;
    }

    @Nullable
    public final List<MemKidsInfo> getMemKidsInfo() {
        return this.memKidsInfo;
    }

    public final void setMemKidsInfo(@Nullable List<MemKidsInfo> memKidsInfo) {
        this.memKidsInfo = memKidsInfo;
    }
}
