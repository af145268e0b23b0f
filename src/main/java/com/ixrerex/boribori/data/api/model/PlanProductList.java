/*
 * Gson model for one product inside DetailList.planProductList, with its flag list typed by
 * ProductDTO.Flag from another package. prdNo and the price fields are int here, so a JSON number
 * beyond the int range fails to parse, whereas BestProductDTO keeps prdNo and prices as long.
 * dscRt stays text while dscAmt is numeric.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.model.ProductDTO;

import java.util.List;

public class PlanProductList {

    @SerializedName("prdTypCd")
    public String prdTypCd;

    @SerializedName("hztlExtUrl")
    public String hztlExtUrl;

    @SerializedName("prdNo")
    public int prdNo;

    @SerializedName("flag")
    public List<ProductDTO.Flag> flag;

    @SerializedName("selPrc")
    public int selPrc;

    @SerializedName("advrtStmt")
    public String advrtStmt;

    @SerializedName("normPrc")
    public int normPrc;

    @SerializedName("dscAmt")
    public int dscAmt;

    @SerializedName("basicExtUrl")
    public String basicExtUrl;

    @SerializedName("prdDtlUrl")
    public String prdDtlUrl;

    @SerializedName("brandNm")
    public String brandNm;

    @SerializedName("prdNm")
    public String prdNm;

    @SerializedName("decoWord")
    public String decoWord;

    @SerializedName("dscRt")
    public String dscRt;
}
