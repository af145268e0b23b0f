/*
 * A product summary as Gson reads it: product and brand numbers, names, several price figures, a
 * discount amount and rate, advertising and decoration text, detail and image URLs, a list of
 * untyped flags and sprdNo. All prices are ints and the discount rate is a long. Nothing here
 * computes one price from another, so each value is exactly what the JSON sent.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdProductSummaryDTO implements Serializable {
    @SerializedName("prdNo")
    public int prdNo;
    @SerializedName("brandNo")
    public int brandNo;
    @SerializedName("prdTypCd")
    public String prdTypCd;
    @SerializedName("prdNm")
    public String prdNm;
    @SerializedName("brandNm")
    public String brandNm;
    @SerializedName("normPrc")
    public int normPrc;
    @SerializedName("selPrc")
    public int selPrc;
    @SerializedName("price")
    public int price;
    @SerializedName("priceRt")
    public int priceRt;
    @SerializedName("dscAmt")
    public int dscAmt;
    /**
     * The only long among the numeric fields. A fractional JSON value such as 12.5 still fails to
     * parse.
     */
    @SerializedName("dscRt")
    public long dscRt;
    @SerializedName("finalDscPrc")
    public int finalDscPrc;
    @SerializedName("advrtStmt")
    public String advrtStmt;
    @SerializedName("decoWord")
    public String decoWord;
    @SerializedName("prdDtlUrl")
    public String prdDtlUrl;
    @SerializedName("basicExtUrl")
    public String basicExtUrl;
    @SerializedName("hztlExtUrl")
    public String hztlExtUrl;
    @SerializedName("compPrdNo")
    public int compPrdNo;
    /**
     * Declared as List<Object>, so Gson fills it with generic values that callers have to cast:
     * JSON numbers become Double, strings become String, and objects become LinkedTreeMap.
     */
    @SerializedName("flag")
    public List<Object> flag;
    @SerializedName("sprdNo")
    public int sprdNo;

    /**
     * The parameters decoword and s_prdNo feed decoWord and sprdNo. The JSON keys come from the
     * annotations, decoWord and sprdNo, not from these parameter names.
     */
    public TemplateByCornerCdProductSummaryDTO(int prdNo, int brandNo, String prdTypCd, String prdNm, String brandNm, int normPrc, int selPrc, int price, int priceRt, int dscAmt, long dscRt, int finalDscPrc, String advrtStmt, String decoword, String prdDtlUrl, String basicExtUrl, String hztlExtUrl, int compPrdNo, List<Object> flag, int s_prdNo) {
        this.prdNo = prdNo;
        this.brandNo = brandNo;
        this.prdTypCd = prdTypCd;
        this.prdNm = prdNm;
        this.brandNm = brandNm;
        this.normPrc = normPrc;
        this.selPrc = selPrc;
        this.price = price;
        this.priceRt = priceRt;
        this.dscAmt = dscAmt;
        this.dscRt = dscRt;
        this.finalDscPrc = finalDscPrc;
        this.advrtStmt = advrtStmt;
        this.decoWord = decoword;
        this.prdDtlUrl = prdDtlUrl;
        this.basicExtUrl = basicExtUrl;
        this.hztlExtUrl = hztlExtUrl;
        this.compPrdNo = compPrdNo;
        this.flag = flag;
        this.sprdNo = s_prdNo;
    }
}
