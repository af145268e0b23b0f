/*
 * Serializable Gson model for one product entry whose annotated fields read from JSON keys of the
 * same name, plus fields with no annotation (position, state, isHighlighting, mdPosition,
 * recmEmblemImgUrl, recmDispDesc). An instance is built in one of two ways: Gson calls the no-arg
 * constructor and then assigns fields from the JSON, or code calls the all-fields constructor
 * directly. Every field is public and mutable, so any holder can change a product after it is
 * built. Prices and counters mix long, int and String types, which affects both parsing and
 * arithmetic.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BestProductDTO implements Serializable {

    /**
     * Gives Gson a constructor to call, so field initializers run during parsing; this keeps
     * isHighlighting false for each parsed instance unless the JSON itself carries an
     * isHighlighting key.
     */
    public BestProductDTO() {}

    /**
     * Copies each argument into the field of the same name; isHighlighting is the only field it
     * does not take, so it stays false. Arguments are positional and mostly String, so the
     * compiler cannot catch a swap: advrtStmtEndDt comes before advrtStmtStrDt here, while the
     * decWord, eblm and bnftMd pairs pass the start date first, and position, state and mdPosition
     * are three consecutive ints.
     */
    public BestProductDTO( long prdNo, String siteCd, String prdCd, String prdNm, String prdImg, String brandNm, String brandNo, String brandCd, String adltCertYn, long normPrc, long selPrc, String dcPrcPc, String dcPrcMc, long dcPrcApp, String totRatePc, String totRateMc, String totRateApp, String cpnYnPc, String cpnYnMc, String cpnYnApp, String dlvFreeAmt, String dlvFreeYnPc, String dlvFreeYnMc, String dlvFreeYnApp, String icnNm, String decoWord, String decWordStrDt, String decWordEndDt, String eblmNm, String eblmImg, String eblmStrDt, String eblmEndDt, String bnftMdTxt, String bnftMdStrDt, String bnftMdEndDt, String advrtStmt, String advrtStmtEndDt, String advrtStmtStrDt, String reviewQty, String reviewStar, String wishQty, String appPrdDtlUrl, String appPrdImgUrl, String appBrandUrl, String prdType, int ordQty, String bestDt, int position, int state,  int mdPosition, String recmEmblemImgUrl, String dispDesc, String recmDispDesc ) {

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

    @SerializedName("prdNo")
    public long  prdNo;

    @SerializedName("siteCd")
    public String  siteCd;

    @SerializedName("prdCd")
    public String  prdCd;

    @SerializedName("prdNm")
    public String  prdNm;

    @SerializedName("prdImg")
    public String  prdImg;

    @SerializedName("brandNm")
    public String  brandNm;

    @SerializedName("brandNo")
    public String  brandNo;

    @SerializedName("brandCd")
    public String  brandCd;

    @SerializedName("adltCertYn")
    public String  adltCertYn;

    /**
     * normPrc and selPrc are long, so a missing key leaves 0, which cannot be told apart from a
     * real price of zero.
     */
    @SerializedName("normPrc")
    public long  normPrc;

    @SerializedName("selPrc")
    public long  selPrc;

    @SerializedName("dcPrcPc")
    public String  dcPrcPc;

    @SerializedName("dcPrcMc")
    public String  dcPrcMc;

    /**
     * dcPrcApp is a long while dcPrcPc and dcPrcMc are String, so a value such as an empty string
     * that those two keep as text makes Gson fail with a syntax error under this key.
     */
    @SerializedName("dcPrcApp")
    public long  dcPrcApp;

    @SerializedName("totRatePc")
    public String  totRatePc;

    @SerializedName("totRateMc")
    public String  totRateMc;

    @SerializedName("totRateApp")
    public String  totRateApp;

    @SerializedName("cpnYnPc")
    public String  cpnYnPc;

    @SerializedName("cpnYnMc")
    public String  cpnYnMc;

    @SerializedName("cpnYnApp")
    public String  cpnYnApp;

    @SerializedName("dlvFreeAmt")
    public String  dlvFreeAmt;

    @SerializedName("dlvFreeYnPc")
    public String  dlvFreeYnPc;

    @SerializedName("dlvFreeYnMc")
    public String  dlvFreeYnMc;

    @SerializedName("dlvFreeYnApp")
    public String  dlvFreeYnApp;

    @SerializedName("icnNm")
    public String  icnNm;

    @SerializedName("decoWord")
    public String  decoWord;

    @SerializedName("decWordStrDt")
    public String  decWordStrDt;

    @SerializedName("decWordEndDt")
    public String  decWordEndDt;

    @SerializedName("eblmNm")
    public String  eblmNm;

    @SerializedName("eblmImg")
    public String  eblmImg;

    @SerializedName("eblmStrDt")
    public String  eblmStrDt;

    @SerializedName("eblmEndDt")
    public String  eblmEndDt;

    @SerializedName("bnftMdTxt")
    public String  bnftMdTxt;

    @SerializedName("bnftMdStrDt")
    public String  bnftMdStrDt;

    @SerializedName("bnftMdEndDt")
    public String  bnftMdEndDt;

    @SerializedName("advrtStmt")
    public String  advrtStmt;

    @SerializedName("advrtStmtEndDt")
    public String  advrtStmtEndDt;

    @SerializedName("advrtStmtStrDt")
    public String  advrtStmtStrDt;

    /**
     * reviewQty, reviewStar and wishQty are kept as raw text, so sorting or arithmetic on them
     * needs parsing first, and a missing key gives null rather than 0.
     */
    @SerializedName("reviewQty")
    public String  reviewQty;

    @SerializedName("reviewStar")
    public String  reviewStar;

    @SerializedName("wishQty")
    public String  wishQty;

    @SerializedName("appPrdDtlUrl")
    public String  appPrdDtlUrl;

    @SerializedName("appPrdImgUrl")
    public String  appPrdImgUrl;

    @SerializedName("appBrandUrl")
    public String  appBrandUrl;

    @SerializedName("prdType")
    public String  prdType;

    @SerializedName("ordQty")
    public int     ordQty;

    @SerializedName("bestDt")
    public String  bestDt;


    /**
     * position, state and mdPosition have no annotation, so Gson's default naming matches them by
     * field name; when the key is absent they stay 0 unless the all-fields constructor sets them.
     */
    public int position;

    public int state;

    /**
     * The only field with an initializer and the only one the all-fields constructor skips, so
     * both ways of building an instance start it at false.
     */
    public boolean isHighlighting = false;

    public int mdPosition;

    /**
     * recmEmblemImgUrl and recmDispDesc lack annotations, unlike dispDesc between them, and are
     * matched by field name under Gson's default naming; a missing key leaves null.
     */
    public String recmEmblemImgUrl;

    @SerializedName("dispDesc")
    public String dispDesc;

    public String recmDispDesc;
}
