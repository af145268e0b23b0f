/*
 * A group within a corner, tied to its corner by dispCornerNo. It carries two nested lists,
 * configuration rows in cornerGrpConf and displayed content in cornerContentList, and Gson
 * deserializes each into its own DTO type.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdCornerGroupListDTO implements Serializable {
    @SerializedName("cornerGrpNo")
    public int cornerGrpNo;
    @SerializedName("cornerGrpCd")
    public String cornerGrpCd;
    @SerializedName("cornerGrpNm")
    public String cornerGrpNm;
    @SerializedName("dispCornerNo")
    public int dispCornerNo;
    /**
     * Either list stays null when its key is absent from the JSON, so iterating it without a check
     * throws NullPointerException.
     */
    @SerializedName("cornerGrpConf")
    public List<TemplateByCornerCdCornerGrpConfDTO> cornerGrpConf;
    @SerializedName("cornerContentList")
    public List<TemplateByCornerCdCornerContentListDTO> cornerContentList;

    public TemplateByCornerCdCornerGroupListDTO(int cornerGrpNo, String cornerGrpCd, String cornerGrpNm, int dispCornerNo, List<TemplateByCornerCdCornerGrpConfDTO> cornerGrpConf, List<TemplateByCornerCdCornerContentListDTO> cornerContentList) {
        this.cornerGrpNo = cornerGrpNo;
        this.cornerGrpCd = cornerGrpCd;
        this.cornerGrpNm = cornerGrpNm;
        this.dispCornerNo = dispCornerNo;
        this.cornerGrpConf = cornerGrpConf;
        this.cornerContentList = cornerContentList;
    }
}
