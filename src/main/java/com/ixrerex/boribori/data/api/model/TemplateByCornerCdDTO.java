/*
 * Root of a template response tree, holding the template number, code strings, name, URL and
 * cornerList. Data flows down from cornerList through corners, their groups, group configuration
 * and content entries, ending at the detail items of each content entry.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdDTO implements Serializable {
    @SerializedName("dispTmpltNo")
    public int dispTmpltNo;
    @SerializedName("gubunCd")
    public String gubunCd;
    @SerializedName("typeCd")
    public String typeCd;
    @SerializedName("dispTmpltCd")
    public String dispTmpltCd;
    @SerializedName("dispTmpltNm")
    public String dispTmpltNm;
    @SerializedName("dispTmpltUrl")
    public String dispTmpltUrl;
    /**
     * Holds the corners in JSON array order. The nested list types must match the JSON shape, or
     * Gson fails the whole parse.
     */
    @SerializedName("cornerList")
    public List<TemplateByCornerCdCornerListDTO> cornerList;

    public TemplateByCornerCdDTO(int dispTmpltNo, String gubunCd, String typeCd, String dispTmpltCd, String dispTmpltNm, String dispTmpltUrl, List<TemplateByCornerCdCornerListDTO> cornerList) {
        this.dispTmpltNo = dispTmpltNo;
        this.gubunCd = gubunCd;
        this.typeCd = typeCd;
        this.dispTmpltCd = dispTmpltCd;
        this.dispTmpltNm = dispTmpltNm;
        this.dispTmpltUrl = dispTmpltUrl;
        this.cornerList = cornerList;
    }
}
