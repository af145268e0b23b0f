/*
 * One content entry inside a corner group: a numeric identity and rank, display text, and start
 * and end strings kept exactly as sent, plus a nested detailList that Gson fills with
 * TemplateByCornerCdDetailListDTO objects.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdCornerContentListDTO implements Serializable {
    @SerializedName("cornerContsNo")
    public int cornerContsNo;
    @SerializedName("dispContsCd")
    public String dispContsCd;
    /**
     * Held as an int, so Gson fails the parse on a JSON value with a fraction or outside int
     * range, and leaves 0 when the key is missing.
     */
    @SerializedName("dispPrrtRnk")
    public int dispPrrtRnk;
    @SerializedName("dispDesc")
    public String dispDesc;
    @SerializedName("dispStartDt")
    public String dispStartDt;
    @SerializedName("dispEndDt")
    public String dispEndDt;
    @SerializedName("dispCnclYn")
    public String dispCnclYn;
    @SerializedName("detailList")
    public List<TemplateByCornerCdDetailListDTO> detailList;

    public TemplateByCornerCdCornerContentListDTO(int cornerContsNo, String dispContsCd, int dispPrrtRnk, String dispDesc, String dispStartDt, String dispEndDt, String dispCnclYn, List<TemplateByCornerCdDetailListDTO> detailList) {
        this.cornerContsNo = cornerContsNo;
        this.dispContsCd = dispContsCd;
        this.dispPrrtRnk = dispPrrtRnk;
        this.dispDesc = dispDesc;
        this.dispStartDt = dispStartDt;
        this.dispEndDt = dispEndDt;
        this.dispCnclYn = dispCnclYn;
        this.detailList = detailList;
    }
}
