/*
 * One configuration row for a corner group, bound by Gson to flat JSON keys. It holds the owning
 * cornerGrpNo, code strings for content type, display method, aggregation and cycle, and the
 * integer fields contsQty and dispCtgrNo.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateByCornerCdCornerGrpConfDTO implements Serializable {
    @SerializedName("cornerGrpNo")
    public int cornerGrpNo;
    @SerializedName("contsTypCd")
    public String contsTypCd;
    @SerializedName("brandDispYn")
    public String brandDispYn;
    /**
     * Primitive int fields like this one stay 0 when the key is missing or null in the JSON, so a
     * real 0 cannot be told apart from an absent value.
     */
    @SerializedName("contsQty")
    public int contsQty;
    @SerializedName("dispMthdCd")
    public String dispMthdCd;
    @SerializedName("autoAggrCd")
    public String autoAggrCd;
    @SerializedName("mngCyclCd")
    public String mngCyclCd;
    @SerializedName("dispCtgrNo")
    public int dispCtgrNo;

    public TemplateByCornerCdCornerGrpConfDTO(int cornerGrpNo, String contsTypCd, String brandDispYn, int contsQty, String dispMthdCd, String autoAggrCd, String mngCyclCd, int dispCtgrNo) {
        this.cornerGrpNo = cornerGrpNo;
        this.contsTypCd = contsTypCd;
        this.brandDispYn = brandDispYn;
        this.contsQty = contsQty;
        this.dispMthdCd = dispMthdCd;
        this.autoAggrCd = autoAggrCd;
        this.mngCyclCd = mngCyclCd;
        this.dispCtgrNo = dispCtgrNo;
    }
}
