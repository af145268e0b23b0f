/*
 * Gson model for one content item inside CornerContentList, combining text, image, color, movie
 * and display-date strings with optional nested data: a list of PlanProductList, a list of
 * DealPrdImgListDTO and a single ProductSummary. imageWidth and imageHeight are strings, so layout
 * code has to parse them before use.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailList  {
    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("connUrl")
    public String connUrl;

    @SerializedName("textCont")
    public String textCont;

    @SerializedName("textCont2")
    public String textCont2;

    @SerializedName("textCont3")
    public String textCont3;


    @SerializedName("textCont4")
    public String textCont4;

    @SerializedName("contsTypCd")
    public String contsTypCd;

    @SerializedName("imageWidth")
    public String imageWidth;

    @SerializedName("imageHeight")
    public String imageHeight;

    @SerializedName("bgColor")
    public String bgColor;

    @SerializedName("movieUrl")
    public String movieUrl;

    @SerializedName("dispStartDt")
    public String dispStartDt;

    @SerializedName("dispEndDt")
    public String dispEndDt;

    @SerializedName("dispDesc")
    public String dispDesc;

    @SerializedName("planProductList")
    public List<PlanProductList> planProductList;

    @SerializedName("dealPrdImgList")
    public List<DealPrdImgListDTO> dealPrdImgList;

    @SerializedName("productSummary")
    public ProductSummary productSummary;

    /**
     * Needed because declaring the other constructors removes the implicit one; Gson calls it when
     * parsing, so every field starts null until the JSON assigns it.
     */
    public DetailList() {}

    /**
     * Sets only the image, link and first three text fields; textCont4, contsTypCd, the dates and
     * all nested data stay null.
     */
    public DetailList(String imageUrl, String connUrl, String textCont, String textCont2, String textCont3) {
        this.imageUrl = imageUrl;
        this.connUrl = connUrl;
        this.textCont = textCont;
        this.textCont2 = textCont2;
        this.textCont3 = textCont3;
    }
    /**
     * Builds a text-only item in which every other field stays null.
     */
    public DetailList(String textCont) {
        this.textCont = textCont;
    }
}
