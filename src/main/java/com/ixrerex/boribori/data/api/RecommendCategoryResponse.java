/*
 * Gson response model whose Data payload reads the JSON "category" array into recCategoryList, so
 * the Java name differs from the wire key.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.RecommendCategoryDTO;

import java.io.Serializable;
import java.util.List;

public class RecommendCategoryResponse extends BaseResponse<RecommendCategoryResponse.Data> implements Serializable {

    public class Data {
        @SerializedName("category")
        public List<RecommendCategoryDTO> recCategoryList;
    }
}
