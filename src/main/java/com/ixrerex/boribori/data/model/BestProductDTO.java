/*
 * Holds one product record decoded from JSON, plus a few fields that carry no @Json key and are
 * filled only through setters or the long constructor. Each @Json name maps a JSON key onto the
 * field below it, and the static ...$annotations holders at the end repeat those same keys for the
 * getters. An object starts either empty, through the no-arg constructor, and is then filled by
 * the adapter or by setters, or it is built in one step through the 53-argument positional
 * constructor. No value is checked, parsed or converted here: strings stay raw, numbers are
 * primitive long or int, or a boxed Integer, and each getter returns the stored reference as is.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class BestProductDTO {
    public static final int $stable = 8;
    /**
     * This field is not a parameter of the long constructor, so on that path it stays null until
     * setCoDlvYn is called or the adapter fills it.
     */
    @Json(name = "coDlvYn")
    @Nullable
    private String coDlvYn;
    /**
     * 추가 상품 이미지 1번째 이미지
     */
    @Json(name = "appPrdImgUrl")
    @Nullable
    private String appPrdImgUrl;
    /**
     * 브랜드 페이지 URL
     */
    @Json(name = "appBrandUrl")
    @Nullable
    private String appBrandUrl;
    /**
     * Like coDlvYn, this field is missing from the long constructor, so it is null unless it comes
     * from JSON or setExtInstAmtYn.
     */
    @Json(name = "extInstAmtYn")
    @Nullable
    private String extInstAmtYn;
    @Json(name = "eblmImg")
    @Nullable
    private String eblmImg;
    private boolean isHighlighting;
    @Json(name = "decWordEndDt")
    @Nullable
    private String decWordEndDt;
    /**
     * A boxed Integer that starts at 0 through either constructor, so a record that never receives
     * this key reads 0, not null. An explicit null from JSON or from setShippingCount(null) is
     * still stored, and auto-unboxing that null into an int throws NullPointerException.
     */
    @Json(name = "shippingCount")
    @Nullable
    private Integer shippingCount = 0;
    @Nullable
    private String adsetId;
    /**
     * Starts as an empty ArrayList through either constructor, but the field is nullable:
     * setIconGroup stores any list it is given, or null, without copying it. The same list object
     * is then shared with whoever passed it in or reads it back.
     */
    @Json(name = "iconGroup")
    @Nullable
    private List<String> iconGroup = new ArrayList<>();
    /**
     * 한글 브랜드 명
     */
    @Json(name = "mainNmKr")
    @Nullable
    private String mainNmKr;

    /**
     * A primitive long, so when it is never assigned it reads 0, not null; callers cannot tell a
     * missing product number from a real 0. The same holds for normPrc, selPrc and dcPrcApp.
     */
    @Json(name = "prdNo")
    private long prdNo;
    @Json(name = "siteCd")
    @Nullable
    private String siteCd;
    @Json(name = "prdCd")
    @Nullable
    private String prdCd;
    @Json(name = "prdNm")
    @Nullable
    private String prdNm;
    @Json(name = "prdImg")
    @Nullable
    private String prdImg;
    @Json(name = "brandNm")
    @Nullable
    private String brandNm;
    @Json(name = "brandNo")
    @Nullable
    private String brandNo;
    @Json(name = "brandCd")
    @Nullable
    private String brandCd;
    @Json(name = "adltCertYn")
    @Nullable
    private String adltCertYn;
    @Json(name = "normPrc")
    private long normPrc;
    /**
     * selPrc directly follows normPrc, and both are long, both here and in the long constructor,
     * so swapping them in a positional call still compiles and stores the two values in each
     * other's fields.
     */
    @Json(name = "selPrc")
    private long selPrc;
    /**
     * dcPrcPc and dcPrcMc are strings while dcPrcApp is a long, so any arithmetic across the three
     * needs parsing outside this class.
     */
    @Json(name = "dcPrcPc")
    @Nullable
    private String dcPrcPc;
    @Json(name = "dcPrcMc")
    @Nullable
    private String dcPrcMc;
    @Json(name = "dcPrcApp")
    private long dcPrcApp;
    /**
     * A separate field from totRateApp below: the two JSON keys differ only in letter case, so
     * each maps to its own field, getter and setter. The long constructor fills only totRateApp,
     * so this one stays null on that path.
     */
    @Json(name = "totrateapp")
    @Nullable
    private String totrateapp;
    @Json(name = "totRatePc")
    @Nullable
    private String totRatePc;
    @Json(name = "totRateMc")
    @Nullable
    private String totRateMc;
    @Json(name = "totRateApp")
    @Nullable
    private String totRateApp;
    @Json(name = "cpnYnPc")
    @Nullable
    private String cpnYnPc;
    @Json(name = "cpnYnMc")
    @Nullable
    private String cpnYnMc;
    @Json(name = "cpnYnApp")
    @Nullable
    private String cpnYnApp;
    @Json(name = "dlvFreeAmt")
    @Nullable
    private String dlvFreeAmt;
    @Json(name = "dlvFreeYnPc")
    @Nullable
    private String dlvFreeYnPc;
    @Json(name = "dlvFreeYnMc")
    @Nullable
    private String dlvFreeYnMc;
    @Json(name = "dlvFreeYnApp")
    @Nullable
    private String dlvFreeYnApp;
    @Json(name = "icnNm")
    @Nullable
    private String icnNm;
    /**
     * decoWord and its start and end values, like the eblm, bnftMd and advrtStmt groups, are kept
     * as raw strings. No code here compares them with the current time or decides whether they are
     * shown.
     */
    @Json(name = "decoWord")
    @Nullable
    private String decoWord;
    @Json(name = "decWordStrDt")
    @Nullable
    private String decWordStrDt;
    @Json(name = "eblmNm")
    @Nullable
    private String eblmNm;
    @Json(name = "eblmStrDt")
    @Nullable
    private String eblmStrDt;
    @Json(name = "eblmEndDt")
    @Nullable
    private String eblmEndDt;
    @Json(name = "bnftMdTxt")
    @Nullable
    private String bnftMdTxt;
    @Json(name = "bnftMdStrDt")
    @Nullable
    private String bnftMdStrDt;
    @Json(name = "bnftMdEndDt")
    @Nullable
    private String bnftMdEndDt;
    /**
     * 리스트 전시문구
     */
    @Json(name = "advrtStmt")
    @Nullable
    private String advrtStmt;
    /**
     * In the long constructor the end value comes before the start value (advrtStmtEndDt, then
     * advrtStmtStrDt). The decWord, eblm and bnftMd pairs put the start first, so a positional
     * call must keep this reversed order.
     */
    @Json(name = "advrtStmtEndDt")
    @Nullable
    private String advrtStmtEndDt;
    @Json(name = "advrtStmtStrDt")
    @Nullable
    private String advrtStmtStrDt;
    /**
     * reviewQty, reviewStar and wishQty are strings, not numbers, so sorting or arithmetic on them
     * needs parsing first; ordQty, by contrast, is an int.
     */
    @Json(name = "reviewQty")
    @Nullable
    private String reviewQty;
    @Json(name = "reviewStar")
    @Nullable
    private String reviewStar;
    @Json(name = "wishQty")
    @Nullable
    private String wishQty;
    @Json(name = "appPrdDtlUrl")
    @Nullable
    private String appPrdDtlUrl;
    @Nullable
    private String requestId;
    @Nullable
    private String adYn;

    /**
     * A field separate from prdNm: JSON key prd_nm and key prdNm are distinct, so both can arrive
     * and each keeps its own value. The long constructor sets only prdNm.
     */
    @Json(name = "prd_nm")
    @Nullable
    private String prd_nm;

    /**
     * Not a parameter of the long constructor, so on that path it is null until setDlvAmt is
     * called.
     */
    @Json(name = "dlvAmt")
    @Nullable
    private String dlvAmt;

    /**
     * prdTypCd is missing from the long constructor while prdType is a parameter, so objects built
     * that way carry prdType with prdTypCd still null.
     */
    @Json(name = "prdTypCd")
    @Nullable
    private String prdTypCd;

    @Json(name = "prdType")
    @Nullable
    private String prdType;

    /**
     * A primitive int that defaults to 0 when no value is given.
     */
    @Json(name = "ordQty")
    private int ordQty;
    @Json(name = "bestDt")
    @Nullable
    private String bestDt;
    private int position;
    private int state;
    private int mdPosition;
    @Nullable
    private String recmEmblemImgUrl;
    @Json(name ="dispDesc")
    @Nullable
    private String dispDesc;
    @Nullable
    private String recmDispDesc;

    /**
     * Leaves each field at its Java default (null, 0 or false), except shippingCount at 0 and
     * iconGroup at a new empty list; this empty object is the starting point for setter-based
     * filling.
     */
    public BestProductDTO() {
    }

    /**
     * Returns dispDesc alone; recmDispDesc is read through getRecmDispDesc, and nothing here falls
     * back from one to the other.
     */
    @Nullable
    public final String getDispDesc() {
        return this.dispDesc;
    }

    public final void setBnftMdTxt(@Nullable String bnftMdTxt) {
        this.bnftMdTxt = bnftMdTxt;
    }

    public final void setTotrateapp(@Nullable String totrateapp) {
        this.totrateapp = totrateapp;
    }

    @Nullable
    public final String getDlvAmt() {
        return this.dlvAmt;
    }

    public final void setBrandCd(@Nullable String brandCd) {
        this.brandCd = brandCd;
    }

    public final void setWishQty(@Nullable String wishQty) {
        this.wishQty = wishQty;
    }

    @Nullable
    public final String getDlvFreeAmt() {
        return this.dlvFreeAmt;
    }

    public final void setBrandNm(@Nullable String brandNm) {
        this.brandNm = brandNm;
    }

    @Nullable
    public final String getDlvFreeYnApp() {
        return this.dlvFreeYnApp;
    }

    public final void setBrandNo(@Nullable String brandNo) {
        this.brandNo = brandNo;
    }

    @Nullable
    public final String getDlvFreeYnMc() {
        return this.dlvFreeYnMc;
    }

    public final void setCoDlvYn(@Nullable String coDlvYn) {
        this.coDlvYn = coDlvYn;
    }

    @Nullable
    public final String getDlvFreeYnPc() {
        return this.dlvFreeYnPc;
    }

    public final void setCpnYnApp(@Nullable String cpnYnApp) {
        this.cpnYnApp = cpnYnApp;
    }

    @Nullable
    public final String getEblmEndDt() {
        return this.eblmEndDt;
    }

    public final void setCpnYnMc(@Nullable String cpnYnMc) {
        this.cpnYnMc = cpnYnMc;
    }

    @Nullable
    public final String getEblmImg() {
        return this.eblmImg;
    }

    public final void setCpnYnPc(@Nullable String cpnYnPc) {
        this.cpnYnPc = cpnYnPc;
    }

    @Nullable
    public final String getEblmNm() {
        return this.eblmNm;
    }

    public final void setDcPrcApp(long dcPrcApp) {
        this.dcPrcApp = dcPrcApp;
    }

    @Nullable
    public final String getEblmStrDt() {
        return this.eblmStrDt;
    }

    public final void setDcPrcMc(@Nullable String dcPrcMc) {
        this.dcPrcMc = dcPrcMc;
    }

    @Nullable
    public final String getExtInstAmtYn() {
        return this.extInstAmtYn;
    }

    public final void setDcPrcPc(@Nullable String dcPrcPc) {
        this.dcPrcPc = dcPrcPc;
    }

    @Nullable
    public final String getIcnNm() {
        return this.icnNm;
    }

    public final void setDecWordEndDt(@Nullable String decWordEndDt) {
        this.decWordEndDt = decWordEndDt;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object's iconGroup. The result can be null after setIconGroup(null).
     */
    @Nullable
    public final List<String> getIconGroup() {
        return this.iconGroup;
    }

    public final void setDecWordStrDt(@Nullable String decWordStrDt) {
        this.decWordStrDt = decWordStrDt;
    }

    @Nullable
    public final String getMainNmKr() {
        return this.mainNmKr;
    }

    public final void setDecoWord(@Nullable String decoWord) {
        this.decoWord = decoWord;
    }

    public final int getMdPosition() {
        return this.mdPosition;
    }

    public final void setDispDesc(@Nullable String dispDesc) {
        this.dispDesc = dispDesc;
    }

    public final long getNormPrc() {
        return this.normPrc;
    }

    public final void setDlvAmt(@Nullable String dlvAmt) {
        this.dlvAmt = dlvAmt;
    }

    public final int getOrdQty() {
        return this.ordQty;
    }

    public final void setDlvFreeAmt(@Nullable String dlvFreeAmt) {
        this.dlvFreeAmt = dlvFreeAmt;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setDlvFreeYnApp(@Nullable String dlvFreeYnApp) {
        this.dlvFreeYnApp = dlvFreeYnApp;
    }

    @Nullable
    public final String getPrdCd() {
        return this.prdCd;
    }

    public final void setDlvFreeYnMc(@Nullable String dlvFreeYnMc) {
        this.dlvFreeYnMc = dlvFreeYnMc;
    }

    @Nullable
    public final String getPrdImg() {
        return this.prdImg;
    }

    public final void setDlvFreeYnPc(@Nullable String dlvFreeYnPc) {
        this.dlvFreeYnPc = dlvFreeYnPc;
    }

    /**
     * Reads the prdNm key only; a value that arrived under prd_nm is returned by getPrd_nm
     * instead.
     */
    @Nullable
    public final String getPrdNm() {
        return this.prdNm;
    }

    public final void setEblmEndDt(@Nullable String eblmEndDt) {
        this.eblmEndDt = eblmEndDt;
    }

    public final long getPrdNo() {
        return this.prdNo;
    }

    public final void setEblmImg(@Nullable String eblmImg) {
        this.eblmImg = eblmImg;
    }

    @Nullable
    public final String getPrdTypCd() {
        return this.prdTypCd;
    }

    public final void setEblmNm(@Nullable String eblmNm) {
        this.eblmNm = eblmNm;
    }

    @Nullable
    public final String getPrdType() {
        return this.prdType;
    }

    public final void setEblmStrDt(@Nullable String eblmStrDt) {
        this.eblmStrDt = eblmStrDt;
    }

    @Nullable
    public final String getPrd_nm() {
        return this.prd_nm;
    }

    public final void setExtInstAmtYn(@Nullable String extInstAmtYn) {
        this.extInstAmtYn = extInstAmtYn;
    }

    @Nullable
    public final String getRecmDispDesc() {
        return this.recmDispDesc;
    }

    /**
     * The only way to change isHighlighting after construction, since neither constructor takes
     * it.
     */
    public final void setHighlighting(boolean isHighlighting) {
        this.isHighlighting = isHighlighting;
    }

    @Nullable
    public final String getAdYn() {
        return this.adYn;
    }

    @Nullable
    public final String getRecmEmblemImgUrl() {
        return this.recmEmblemImgUrl;
    }

    public final void setIcnNm(@Nullable String icnNm) {
        this.icnNm = icnNm;
    }

    @Nullable
    public final String getAdltCertYn() {
        return this.adltCertYn;
    }

    @Nullable
    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Stores the given reference as is, so later changes to that list show up here; passing null
     * makes getIconGroup return null.
     */
    public final void setIconGroup(@Nullable List<String> iconGroup) {
        this.iconGroup = iconGroup;
    }

    @Nullable
    public final String getAdsetId() {
        return this.adsetId;
    }

    @Nullable
    public final String getReviewQty() {
        return this.reviewQty;
    }

    public final void setMainNmKr(@Nullable String mainNmKr) {
        this.mainNmKr = mainNmKr;
    }

    @Nullable
    public final String getAdvrtStmt() {
        return this.advrtStmt;
    }

    @Nullable
    public final String getReviewStar() {
        return this.reviewStar;
    }

    public final void setMdPosition(int mdPosition) {
        this.mdPosition = mdPosition;
    }

    @Nullable
    public final String getAdvrtStmtEndDt() {
        return this.advrtStmtEndDt;
    }

    public final long getSelPrc() {
        return this.selPrc;
    }

    public final void setNormPrc(long normPrc) {
        this.normPrc = normPrc;
    }

    @Nullable
    public final String getAdvrtStmtStrDt() {
        return this.advrtStmtStrDt;
    }

    /**
     * May return null despite the 0 default if null was set, so unbox the result with care.
     */
    @Nullable
    public final Integer getShippingCount() {
        return this.shippingCount;
    }

    public final void setOrdQty(int ordQty) {
        this.ordQty = ordQty;
    }

    @Nullable
    public final String getAppBrandUrl() {
        return this.appBrandUrl;
    }

    @Nullable
    public final String getSiteCd() {
        return this.siteCd;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    @Nullable
    public final String getAppPrdDtlUrl() {
        return this.appPrdDtlUrl;
    }

    public final int getState() {
        return this.state;
    }

    public final void setPrdCd(@Nullable String prdCd) {
        this.prdCd = prdCd;
    }

    @Nullable
    public final String getAppPrdImgUrl() {
        return this.appPrdImgUrl;
    }

    @Nullable
    public final String getTotRateApp() {
        return this.totRateApp;
    }

    public final void setPrdImg(@Nullable String prdImg) {
        this.prdImg = prdImg;
    }

    @Nullable
    public final String getBestDt() {
        return this.bestDt;
    }

    @Nullable
    public final String getTotRateMc() {
        return this.totRateMc;
    }

    public final void setPrdNm(@Nullable String prdNm) {
        this.prdNm = prdNm;
    }

    @Nullable
    public final String getBnftMdEndDt() {
        return this.bnftMdEndDt;
    }

    @Nullable
    public final String getTotRatePc() {
        return this.totRatePc;
    }

    public final void setPrdNo(long prdNo) {
        this.prdNo = prdNo;
    }

    @Nullable
    public final String getBnftMdStrDt() {
        return this.bnftMdStrDt;
    }

    /**
     * Returns the lowercase-key value, which is separate from getTotRateApp; the long constructor
     * never sets this one.
     */
    @Nullable
    public final String getTotrateapp() {
        return this.totrateapp;
    }

    public final void setPrdTypCd(@Nullable String prdTypCd) {
        this.prdTypCd = prdTypCd;
    }

    @Nullable
    public final String getBnftMdTxt() {
        return this.bnftMdTxt;
    }

    @Nullable
    public final String getWishQty() {
        return this.wishQty;
    }

    public final void setPrdType(@Nullable String prdType) {
        this.prdType = prdType;
    }

    @Nullable
    public final String getBrandCd() {
        return this.brandCd;
    }

    /**
     * Getter for isHighlighting; it is named without a get prefix and returns false unless
     * setHighlighting(true) was called.
     */
    public final boolean isHighlighting() {
        return this.isHighlighting;
    }

    public final void setPrd_nm(@Nullable String prd_nm) {
        this.prd_nm = prd_nm;
    }

    @Nullable
    public final String getBrandNm() {
        return this.brandNm;
    }

    public final void setAdYn(@Nullable String adYn) {
        this.adYn = adYn;
    }

    public final void setRecmDispDesc(@Nullable String recmDispDesc) {
        this.recmDispDesc = recmDispDesc;
    }

    @Nullable
    public final String getBrandNo() {
        return this.brandNo;
    }

    public final void setAdltCertYn(@Nullable String adltCertYn) {
        this.adltCertYn = adltCertYn;
    }

    public final void setRecmEmblemImgUrl(@Nullable String recmEmblemImgUrl) {
        this.recmEmblemImgUrl = recmEmblemImgUrl;
    }

    @Nullable
    public final String getCoDlvYn() {
        return this.coDlvYn;
    }

    public final void setAdsetId(@Nullable String adsetId) {
        this.adsetId = adsetId;
    }

    public final void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    @Nullable
    public final String getCpnYnApp() {
        return this.cpnYnApp;
    }

    public final void setAdvrtStmt(@Nullable String advrtStmt) {
        this.advrtStmt = advrtStmt;
    }

    public final void setReviewQty(@Nullable String reviewQty) {
        this.reviewQty = reviewQty;
    }

    @Nullable
    public final String getCpnYnMc() {
        return this.cpnYnMc;
    }

    public final void setAdvrtStmtEndDt(@Nullable String advrtStmtEndDt) {
        this.advrtStmtEndDt = advrtStmtEndDt;
    }

    public final void setReviewStar(@Nullable String reviewStar) {
        this.reviewStar = reviewStar;
    }

    @Nullable
    public final String getCpnYnPc() {
        return this.cpnYnPc;
    }

    public final void setAdvrtStmtStrDt(@Nullable String advrtStmtStrDt) {
        this.advrtStmtStrDt = advrtStmtStrDt;
    }

    public final void setSelPrc(long selPrc) {
        this.selPrc = selPrc;
    }

    public final long getDcPrcApp() {
        return this.dcPrcApp;
    }

    public final void setAppBrandUrl(@Nullable String appBrandUrl) {
        this.appBrandUrl = appBrandUrl;
    }

    public final void setShippingCount(@Nullable Integer shippingCount) {
        this.shippingCount = shippingCount;
    }

    @Nullable
    public final String getDcPrcMc() {
        return this.dcPrcMc;
    }

    public final void setAppPrdDtlUrl(@Nullable String appPrdDtlUrl) {
        this.appPrdDtlUrl = appPrdDtlUrl;
    }

    public final void setSiteCd(@Nullable String siteCd) {
        this.siteCd = siteCd;
    }

    @Nullable
    public final String getDcPrcPc() {
        return this.dcPrcPc;
    }

    public final void setAppPrdImgUrl(@Nullable String appPrdImgUrl) {
        this.appPrdImgUrl = appPrdImgUrl;
    }

    public final void setState(int state) {
        this.state = state;
    }

    @Nullable
    public final String getDecWordEndDt() {
        return this.decWordEndDt;
    }

    public final void setBestDt(@Nullable String bestDt) {
        this.bestDt = bestDt;
    }

    public final void setTotRateApp(@Nullable String totRateApp) {
        this.totRateApp = totRateApp;
    }

    @Nullable
    public final String getDecWordStrDt() {
        return this.decWordStrDt;
    }

    public final void setBnftMdEndDt(@Nullable String bnftMdEndDt) {
        this.bnftMdEndDt = bnftMdEndDt;
    }

    public final void setTotRateMc(@Nullable String totRateMc) {
        this.totRateMc = totRateMc;
    }

    @Nullable
    public final String getDecoWord() {
        return this.decoWord;
    }

    public final void setBnftMdStrDt(@Nullable String bnftMdStrDt) {
        this.bnftMdStrDt = bnftMdStrDt;
    }

    public final void setTotRatePc(@Nullable String totRatePc) {
        this.totRatePc = totRatePc;
    }

    /**
     * Assigns 53 values by position in one step. Long runs of neighbouring String parameters, and
     * the adjacent long pair normPrc and selPrc, mean a shifted or swapped argument still compiles
     * and silently lands in the wrong field.
     */
    public BestProductDTO(long prdNo, @Nullable String siteCd, @Nullable String prdCd, @Nullable String prdNm, @Nullable String prdImg, @Nullable String brandNm, @Nullable String brandNo, @Nullable String brandCd, @Nullable String adltCertYn, long normPrc, long selPrc, @Nullable String dcPrcPc, @Nullable String dcPrcMc, long dcPrcApp, @Nullable String totRatePc, @Nullable String totRateMc, @Nullable String totRateApp, @Nullable String cpnYnPc, @Nullable String cpnYnMc, @Nullable String cpnYnApp, @Nullable String dlvFreeAmt, @Nullable String dlvFreeYnPc, @Nullable String dlvFreeYnMc, @Nullable String dlvFreeYnApp, @Nullable String icnNm, @Nullable String decoWord, @Nullable String decWordStrDt, @Nullable String decWordEndDt, @Nullable String eblmNm, @Nullable String eblmImg, @Nullable String eblmStrDt, @Nullable String eblmEndDt, @Nullable String bnftMdTxt, @Nullable String bnftMdStrDt, @Nullable String bnftMdEndDt, @Nullable String advrtStmt, @Nullable String advrtStmtEndDt, @Nullable String advrtStmtStrDt, @Nullable String reviewQty, @Nullable String reviewStar, @Nullable String wishQty, @Nullable String appPrdDtlUrl, @Nullable String appPrdImgUrl, @Nullable String appBrandUrl, @Nullable String prdType, int ordQty, @Nullable String bestDt, int position, int state, int mdPosition, @Nullable String recmEmblemImgUrl, @Nullable String dispDesc, @Nullable String recmDispDesc) {
        // Through the no-arg constructor, the 13 fields that are not assigned below keep their
        // starting values. Those are shippingCount at 0, iconGroup as an empty list,
        // isHighlighting false, and null for coDlvYn, extInstAmtYn, adsetId, mainNmKr, totrateapp,
        // requestId, adYn, prd_nm, dlvAmt and prdTypCd.
        this();
        this.prdNo = prdNo;
        this.siteCd = siteCd;
        this.prdCd = prdCd;
        this.prdNm = prdNm;
        this.prdImg = prdImg;
        this.brandNm = brandNm;
        this.brandNo = brandNo;
        this.brandCd = brandCd;
        this.adltCertYn = adltCertYn;
        this.normPrc = normPrc;
        this.selPrc = selPrc;
        this.dcPrcPc = dcPrcPc;
        this.dcPrcMc = dcPrcMc;
        this.dcPrcApp = dcPrcApp;
        this.totRatePc = totRatePc;
        this.totRateMc = totRateMc;
        this.totRateApp = totRateApp;
        this.cpnYnPc = cpnYnPc;
        this.cpnYnMc = cpnYnMc;
        this.cpnYnApp = cpnYnApp;
        this.dlvFreeAmt = dlvFreeAmt;
        this.dlvFreeYnPc = dlvFreeYnPc;
        this.dlvFreeYnMc = dlvFreeYnMc;
        this.dlvFreeYnApp = dlvFreeYnApp;
        this.icnNm = icnNm;
        this.decoWord = decoWord;
        this.decWordStrDt = decWordStrDt;
        this.decWordEndDt = decWordEndDt;
        this.eblmNm = eblmNm;
        this.eblmImg = eblmImg;
        this.eblmStrDt = eblmStrDt;
        this.eblmEndDt = eblmEndDt;
        this.bnftMdTxt = bnftMdTxt;
        this.bnftMdStrDt = bnftMdStrDt;
        this.bnftMdEndDt = bnftMdEndDt;
        this.advrtStmt = advrtStmt;
        this.advrtStmtEndDt = advrtStmtEndDt;
        this.advrtStmtStrDt = advrtStmtStrDt;
        this.reviewQty = reviewQty;
        this.reviewStar = reviewStar;
        this.wishQty = wishQty;
        this.appPrdDtlUrl = appPrdDtlUrl;
        this.appPrdImgUrl = appPrdImgUrl;
        this.appBrandUrl = appBrandUrl;
        this.prdType = prdType;
        this.ordQty = ordQty;
        this.bestDt = bestDt;
        this.position = position;
        this.state = state;
        this.mdPosition = mdPosition;
        this.recmEmblemImgUrl = recmEmblemImgUrl;
        this.dispDesc = dispDesc;
        this.recmDispDesc = recmDispDesc;
    }

    @Json(name = "adltCertYn")
    public static void getAdltCertYn$annotations() {
    }

    @Json(name = "advrtStmt")
    public static void getAdvrtStmt$annotations() {
    }

    @Json(name = "advrtStmtEndDt")
    public static void getAdvrtStmtEndDt$annotations() {
    }

    @Json(name = "advrtStmtStrDt")
    public static void getAdvrtStmtStrDt$annotations() {
    }

    @Json(name = "appBrandUrl")
    public static void getAppBrandUrl$annotations() {
    }

    @Json(name = "appPrdDtlUrl")
    public static void getAppPrdDtlUrl$annotations() {
    }

    @Json(name = "appPrdImgUrl")
    public static void getAppPrdImgUrl$annotations() {
    }

    @Json(name = "bestDt")
    public static void getBestDt$annotations() {
    }

    @Json(name = "bnftMdEndDt")
    public static void getBnftMdEndDt$annotations() {
    }

    @Json(name = "bnftMdStrDt")
    public static void getBnftMdStrDt$annotations() {
    }

    @Json(name = "bnftMdTxt")
    public static void getBnftMdTxt$annotations() {
    }

    @Json(name = "brandCd")
    public static void getBrandCd$annotations() {
    }

    @Json(name = "brandNm")
    public static void getBrandNm$annotations() {
    }

    @Json(name = "brandNo")
    public static void getBrandNo$annotations() {
    }

    @Json(name = "coDlvYn")
    public static void getCoDlvYn$annotations() {
    }

    @Json(name = "cpnYnApp")
    public static void getCpnYnApp$annotations() {
    }

    @Json(name = "cpnYnMc")
    public static void getCpnYnMc$annotations() {
    }

    @Json(name = "cpnYnPc")
    public static void getCpnYnPc$annotations() {
    }

    @Json(name = "dcPrcApp")
    public static void getDcPrcApp$annotations() {
    }

    @Json(name = "dcPrcMc")
    public static void getDcPrcMc$annotations() {
    }

    @Json(name = "dcPrcPc")
    public static void getDcPrcPc$annotations() {
    }

    @Json(name = "decWordEndDt")
    public static void getDecWordEndDt$annotations() {
    }

    @Json(name = "decWordStrDt")
    public static void getDecWordStrDt$annotations() {
    }

    @Json(name = "decoWord")
    public static void getDecoWord$annotations() {
    }

    @Json(name = "dispDesc")
    public static void getDispDesc$annotations() {
    }

    @Json(name = "dlvAmt")
    public static void getDlvAmt$annotations() {
    }

    @Json(name = "dlvFreeAmt")
    public static void getDlvFreeAmt$annotations() {
    }

    @Json(name = "dlvFreeYnApp")
    public static void getDlvFreeYnApp$annotations() {
    }

    @Json(name = "dlvFreeYnMc")
    public static void getDlvFreeYnMc$annotations() {
    }

    @Json(name = "dlvFreeYnPc")
    public static void getDlvFreeYnPc$annotations() {
    }

    @Json(name = "eblmEndDt")
    public static void getEblmEndDt$annotations() {
    }

    @Json(name = "eblmImg")
    public static void getEblmImg$annotations() {
    }

    @Json(name = "eblmNm")
    public static void getEblmNm$annotations() {
    }

    @Json(name = "eblmStrDt")
    public static void getEblmStrDt$annotations() {
    }

    @Json(name = "extInstAmtYn")
    public static void getExtInstAmtYn$annotations() {
    }

    @Json(name = "icnNm")
    public static void getIcnNm$annotations() {
    }

    @Json(name = "iconGroup")
    public static void getIconGroup$annotations() {
    }

    @Json(name = "mainNmKr")
    public static void getMainNmKr$annotations() {
    }

    @Json(name = "normPrc")
    public static void getNormPrc$annotations() {
    }

    @Json(name = "ordQty")
    public static void getOrdQty$annotations() {
    }

    @Json(name = "prdCd")
    public static void getPrdCd$annotations() {
    }

    @Json(name = "prdImg")
    public static void getPrdImg$annotations() {
    }

    @Json(name = "prdNm")
    public static void getPrdNm$annotations() {
    }

    @Json(name = "prdNo")
    public static void getPrdNo$annotations() {
    }

    @Json(name = "prdTypCd")
    public static void getPrdTypCd$annotations() {
    }

    @Json(name = "prdType")
    public static void getPrdType$annotations() {
    }

    /**
     * The key prd_nm pairs with getPrd_nm and is distinct from the prdNm holder above.
     */
    @Json(name = "prd_nm")
    public static void getPrd_nm$annotations() {
    }

    @Json(name = "reviewQty")
    public static void getReviewQty$annotations() {
    }

    @Json(name = "reviewStar")
    public static void getReviewStar$annotations() {
    }

    @Json(name = "selPrc")
    public static void getSelPrc$annotations() {
    }

    /**
     * Carries the shippingCount key for getShippingCount, the only boxed Integer getter here.
     */
    @Json(name = "shippingCount")
    public static void getShippingCount$annotations() {
    }

    @Json(name = "siteCd")
    public static void getSiteCd$annotations() {
    }

    @Json(name = "totRateApp")
    public static void getTotRateApp$annotations() {
    }

    @Json(name = "totRateMc")
    public static void getTotRateMc$annotations() {
    }

    @Json(name = "totRatePc")
    public static void getTotRatePc$annotations() {
    }

    /**
     * The lowercase key totrateapp belongs to getTotrateapp and must not be merged with the
     * totRateApp holder above.
     */
    @Json(name = "totrateapp")
    public static void getTotrateapp$annotations() {
    }

    @Json(name = "wishQty")
    public static void getWishQty$annotations() {
    }
}
