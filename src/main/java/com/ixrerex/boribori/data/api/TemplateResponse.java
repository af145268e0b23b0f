/*
 * Gson response model whose Data payload is the JSON "cornerList" array, parsed into CornerList
 * entries through BaseResponse's type parameter.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.api.model.CornerList;

import java.io.Serializable;
import java.util.List;

public class TemplateResponse extends BaseResponse<TemplateResponse.Data> implements Serializable {
    public class Data {
        @SerializedName("cornerList")
        public List<CornerList> cornerList;
    }
}
