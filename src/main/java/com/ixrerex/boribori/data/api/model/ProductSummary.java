/*
 * Serializable Gson model for the single product summary a DetailList can carry. It adds
 * evaluation fields (evalPnt, evalUserId, evalTxt, evalCreateDt) to the price, naming, image and
 * link fields it shares with PlanProductList. Numeric fields are int, while dscRt and evalPnt are
 * kept as text.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.model.ProductDTO;

import java.io.Serializable;
import java.util.List;

public class ProductSummary implements Serializable {

    @SerializedName("prdNo")
    public int prdNo;

    @SerializedName("prdNm")
    public String prdNm;

    @SerializedName("brandNm")
    public String brandNm;

    @SerializedName("selPrc")
    public int selPrc;

    @SerializedName("normPrc")
    public int normPrc;

    @SerializedName("dscRt")
    public String dscRt;

    @SerializedName("dscAmt")
    public int dscAmt;

    @SerializedName("evalPnt")
    public String evalPnt;

    @SerializedName("evalUserId")
    public String evalUserId;

    @SerializedName("evalTxt")
    public String evalTxt;

    @SerializedName("evalCreateDt")
    public String evalCreateDt;

    @SerializedName("decoWord")
    public String decoWord;

    @SerializedName("basicExtUrl")
    public String basicExtUrl;

    @SerializedName("hztlExtUrl")
    public String hztlExtUrl;

    @SerializedName("advrtStmt")
    public String advrtStmt;

    @SerializedName("prdDtlUrl")
    public String prdDtlUrl;

    @SerializedName("prdTypCd")
    public String prdTypCd;

    /**
     * Typed by ProductDTO.Flag from another package; Java serialization of a summary with a
     * non-empty flag list succeeds only if that type is itself Serializable.
     */
    @SerializedName("flag")
    public List<ProductDTO.Flag> flag;

    /**
     * Read from its own price key, separate from selPrc and normPrc; nothing here derives one
     * value from the others.
     */
    @SerializedName("price")
    public int price;
}
