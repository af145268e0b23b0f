/*
 * Today's recommended product that Gson fills from JSON, holding the image URL, detail URL, name,
 * number, type code, discount rate, three prices, decoration word and brand name.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodayRcommendDTO implements Serializable {
   @SerializedName("basicExtUrl")
   public String basicExtUrl; //상품 기본 이미지 url
   @SerializedName("prdDtlUrl")
   public String prdDtlUrl;
   @SerializedName("prdNm")
   public String prdNm;
   /**
    * A string here, whereas ProductDTO declares prdNo as an int, so the two records cannot share a
    * number field without conversion.
    */
   @SerializedName("prdNo")
   public String prdNo;
   @SerializedName("prdTypCd")
   public String prdTypCd;
   @SerializedName("dscRt")
   public String dscRt; //할인율
   /**
    * price, normPrc and selPrc are ints that Gson sets from the JSON numbers under their keys. A
    * missing key leaves them at 0.
    */
   @SerializedName("price")
   public int price;
   @SerializedName("normPrc")
   public int normPrc; //판매가
   @SerializedName("selPrc")
   public int selPrc;
   @SerializedName("decoWord")
   public String decoWord;
   @SerializedName("brandMainNmKr")
   public String brandMainNmKr; //브랜드 명칭 한글
}
