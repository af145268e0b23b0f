/*
 * Gson model that does not extend BaseResponse: it reads "errorCode" into errCode and a top-level
 * "data" array of TemplateByCornerCdDTO.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.model.TemplateByCornerCdDTO;

import java.io.Serializable;
import java.util.List;

public class TemplateByCornerCdResponse implements Serializable {

    @SerializedName("errorCode")
    public String errCode;

    @SerializedName("data")
    public List<TemplateByCornerCdDTO> data;
}
