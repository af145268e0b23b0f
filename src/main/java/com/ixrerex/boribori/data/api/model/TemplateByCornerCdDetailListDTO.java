/*
 * One detail item of a content entry, the leaf of the template tree that Gson builds. It holds
 * ids, ranks and a display window, optional reference numbers such as brand, event, product or
 * magazine, up to five text slots, a link, a movie URL and an image with its size. There are two
 * constructors: a long one that assigns every field, and a short one that sets only text, link and
 * image.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdDetailListDTO implements Serializable {
    @SerializedName("contsDtlNo")
    public int contsDtlNo;
    @SerializedName("contsTypCd")
    public String contsTypCd;
    @SerializedName("cornerContsNo")
    public int cornerContsNo;
    @SerializedName("dispPrrtRnk")
    public int dispPrrtRnk;
    @SerializedName("dispCnclYn")
    public String dispCnclYn;
    @SerializedName("dispStartDt")
    public String dispStartDt;
    @SerializedName("dispEndDt")
    public String dispEndDt;
    @SerializedName("dispDesc")
    public String dispDesc;
    /**
     * These reference numbers are strings. prdNo in particular is a String here but an int in
     * TemplateByCornerCdProductSummaryDTO, so matching the two needs a conversion. Gson reads
     * either a JSON string or number into them and leaves them null when absent.
     */
    @SerializedName("lowBrandNo")
    public String lowBrandNo;
    @SerializedName("evalNo")
    public String evalNo;
    @SerializedName("eventNo")
    public String eventNo;
    @SerializedName("bgColor")
    public String bgColor;
    @SerializedName("mgznNo")
    public String mgznNo;
    @SerializedName("prdNo")
    public String prdNo;
    @SerializedName("textCont")
    public String textCont;
    @SerializedName("tgtTypCd")
    public String tgtTypCd;
    @SerializedName("connUrl")
    public String connUrl;
    @SerializedName("htmlFileNmOrg")
    public String htmlFileNmOrg;
    @SerializedName("movieUrl")
    public String movieUrl;
    @SerializedName("dispLocationRnk")
    public int dispLocationRnk;
    @SerializedName("textCont2")
    public String textCont2;
    @SerializedName("textCont3")
    public String textCont3;
    @SerializedName("textCont4")
    public String textCont4;
    @SerializedName("textCont5")
    public String textCont5;
    /**
     * Both sizes stay 0 when their keys are missing, so a ratio such as imageHeight / imageWidth
     * would divide by zero. With 600 and 300 the integer quotient is 2.
     */
    @SerializedName("imageHeight")
    public int imageHeight;
    @SerializedName("imageWidth")
    public int imageWidth;
    @SerializedName("imageUrl")
    public String imageUrl;

    public TemplateByCornerCdDetailListDTO(int contsDtlNo, String contsTypCd, int cornerContsNo, int dispPrrtRnk, String dispCnclYn, String dispStartDt, String dispEndDt, String dispDesc, String lowBrandNo, String evalNo, String eventNo, String bgColor, String mgznNo, String prdNo, String textCont, String tgtTypCd, String connUrl, String htmlFileNmOrg, String movieUrl, int dispLocationRnk, String textCont2, String textCont3, String textCont4, String textCont5, int imageHeight, int imageWidth, String imageUrl, List<TemplateByCornerCdProductSummaryDTO> productSummary) {
        this.contsDtlNo = contsDtlNo;
        this.contsTypCd = contsTypCd;
        this.cornerContsNo = cornerContsNo;
        this.dispPrrtRnk = dispPrrtRnk;
        this.dispCnclYn = dispCnclYn;
        this.dispStartDt = dispStartDt;
        this.dispEndDt = dispEndDt;
        this.dispDesc = dispDesc;
        this.lowBrandNo = lowBrandNo;
        this.evalNo = evalNo;
        this.eventNo = eventNo;
        this.bgColor = bgColor;
        this.mgznNo = mgznNo;
        this.prdNo = prdNo;
        this.textCont = textCont;
        this.tgtTypCd = tgtTypCd;
        this.connUrl = connUrl;
        this.htmlFileNmOrg = htmlFileNmOrg;
        this.movieUrl = movieUrl;
        this.dispLocationRnk = dispLocationRnk;
        this.textCont2 = textCont2;
        this.textCont3 = textCont3;
        this.textCont4 = textCont4;
        this.textCont5 = textCont5;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imageUrl = imageUrl;
    }

    /**
     * Sets only textCont, connUrl and imageUrl. Every other field keeps its Java default, null for
     * strings and 0 for ints such as imageWidth and dispLocationRnk, so an instance made this way
     * has no id, rank or size.
     */
    public TemplateByCornerCdDetailListDTO(String textCont, String connUrl, String imageUrl) {
        this.textCont = textCont;
        this.connUrl = connUrl;
        this.imageUrl = imageUrl;
    }
}
