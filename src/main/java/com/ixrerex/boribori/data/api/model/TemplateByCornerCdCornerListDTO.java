/*
 * One corner of a display template as Gson reads it: the numeric ids dispCornerNo and
 * tmpltCornerMapNo, a run of code, name, title, description and URL strings, and cornerGroupList.
 * That list nests TemplateByCornerCdCornerGroupListDTO groups, which in turn hold configuration
 * and content. The constructor copies all fifteen arguments one-to-one into the public fields and
 * is for building instances in code. Gson fills the fields reflectively when parsing, without
 * running it.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdCornerListDTO implements Serializable {
    @SerializedName("dispCornerNo")
    public int dispCornerNo;
    @SerializedName("tmpltCornerMapNo")
    public int tmpltCornerMapNo;
    @SerializedName("dispLocCd")
    public String dispLocCd;
    @SerializedName("batchYn")
    public String batchYn;
    @SerializedName("dispCornerCd")
    public String dispCornerCd;
    @SerializedName("dispCornerNm")
    public String dispCornerNm;
    @SerializedName("dispTypCd")
    public String dispTypCd;
    /**
     * imgUrl, dispCornerUrl and cornerMoreUrl are plain strings that nothing here checks or
     * resolves, so relative, empty or null values reach callers unchanged.
     */
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("dispCornerDesc")
    public String dispCornerDesc;
    @SerializedName("dispCornerUrl")
    public String dispCornerUrl;
    @SerializedName("cornerTypCd")
    public String cornerTypCd;
    @SerializedName("cornerTitle")
    public String cornerTitle;
    @SerializedName("cornerDesc")
    public String cornerDesc;
    @SerializedName("cornerMoreUrl")
    public String cornerMoreUrl;
    /**
     * Groups keep the order of the JSON array.
     */
    @SerializedName("cornerGroupList")
    public List<TemplateByCornerCdCornerGroupListDTO> cornerGroupList;

    public TemplateByCornerCdCornerListDTO(int dispCornerNo, int tmpltCornerMapNo, String dispLocCd, String batchYn, String dispCornerCd, String dispCornerNm, String dispTypCd, String imgUrl, String dispCornerDesc, String dispCornerUrl, String cornerTypCd, String cornerTitle, String cornerDesc, String cornerMoreUrl, List<TemplateByCornerCdCornerGroupListDTO> cornerGroupList) {
        this.dispCornerNo = dispCornerNo;
        this.tmpltCornerMapNo = tmpltCornerMapNo;
        this.dispLocCd = dispLocCd;
        this.batchYn = batchYn;
        this.dispCornerCd = dispCornerCd;
        this.dispCornerNm = dispCornerNm;
        this.dispTypCd = dispTypCd;
        this.imgUrl = imgUrl;
        this.dispCornerDesc = dispCornerDesc;
        this.dispCornerUrl = dispCornerUrl;
        this.cornerTypCd = cornerTypCd;
        this.cornerTitle = cornerTitle;
        this.cornerDesc = cornerDesc;
        this.cornerMoreUrl = cornerMoreUrl;
        this.cornerGroupList = cornerGroupList;
    }
}
