/*
 * Product record that Gson fills from JSON, with nested price and image objects and a list of
 * flags. The unannotated fields after flag hold extra per-item values. These include an emblem
 * URL, list positions, a state and a highlight switch, all starting at 0, false or null.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDTO implements Serializable {
    @SerializedName("prdTypCd")
    public String prdTypCd; //제품 유형
    @SerializedName("prdNm")
    public String prdNm; //제품명
    @SerializedName("advrtStmt")
    public String advrtStmt; //광고문구
    @SerializedName("prdNo")
    public int prdNo; //상품번호
    @SerializedName("totSelQty")
    public int totSelQty; //누적 판매 수량
    @SerializedName("prdDtlUrl")
    public String prdDtlUrl; //상품 상세 URL
    @SerializedName("productPrice")
    public ProductPrice productPrice;
    @SerializedName("productImage")
    public ProductImage productImage;
    @SerializedName("decoWord")
    public String decoWord;
    @SerializedName("brandMainNmKr")
    public String brandMainNmKr; // 한글명
    @SerializedName("flag")
    public List<Flag> flag;

    /**
     * These fields have no annotation, so Gson still maps them by field name when the JSON has
     * matching keys. Otherwise they keep their initial values.
     */
    public String emblemImgUrl; //엠블럼 이미지 URL
    public int position = 0;
    public int state = 0;
    public int mdPosition = 0;
    public boolean isHighlighting = false;

    /**
     * A non-static inner class, so code outside ProductDTO can only create it with an enclosing
     * ProductDTO instance.
     */
    public class ProductPrice implements Serializable {
        @SerializedName("price")
        public int price;
        @SerializedName("normPrc")
        public int normPrc; //판매가
        /**
         * A string, while the price fields are ints, so it is shown as received rather than
         * computed.
         */
        @SerializedName("dscRt")
        public String dscRt; //할인률
        @SerializedName("selPrc")
        public int selPrc;
    }

    public class ProductImage implements Serializable {
        @SerializedName("basicExtUrl")
        public String basicExtUrl; //상품 기본 이미지 URL
    }

    /**
     * Static, unlike the two classes above, so a Flag can be created directly with new
     * ProductDTO.Flag(value).
     */
    public static class Flag implements Serializable {
        @SerializedName("flag")
        public String flag;

        public Flag(String flag) {
            this.flag = flag;
        }
    }
}
