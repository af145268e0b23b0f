/*
 * Gson model for a product entry using the same JSON keys as BestProductDTO, except that icnNm
 * arrives as an array of objects, each holding a flag string and mapped to the nested Flag class.
 * Unlike BestProductDTO, the class itself is not Serializable, though Flag is. It also has no
 * isHighlighting, recmEmblemImgUrl or recmDispDesc fields. It declares no constructor, so Gson and
 * callers both use the implicit no-arg one.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BestRecmProductDTO {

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

    @SerializedName("normPrc")
    public long  normPrc;

    @SerializedName("selPrc")
    public long  selPrc;

    @SerializedName("dcPrcPc")
    public String  dcPrcPc;

    @SerializedName("dcPrcMc")
    public String  dcPrcMc;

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

    /**
     * Gson expects an array such as [{"flag": "..."}] here and turns each element into one Flag; a
     * plain string, which BestProductDTO accepts for this key, makes parsing fail.
     */
    @SerializedName("icnNm")
    public List<Flag>  icnNm;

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
     * position, state and mdPosition have no annotation and are matched by field name; nothing in
     * this class sets them, so they stay 0 when the JSON lacks those keys.
     */
    public int position;

    public int state;

    public int mdPosition;

    @SerializedName("dispDesc")
    public String dispDesc;

    /**
     * Static nested, so it can be created without an outer instance; having only the one-arg
     * constructor, it is built by Gson without running any constructor, after which flag is
     * assigned from the JSON.
     */
    public static class Flag implements Serializable {

        /**
         * Lets code build a Flag from a plain string, for example to fill icnNm without parsing
         * JSON.
         */
        public Flag(String flag) {
            this.flag = flag;
        }

        @SerializedName("flag")
        public String flag;
    }
}
