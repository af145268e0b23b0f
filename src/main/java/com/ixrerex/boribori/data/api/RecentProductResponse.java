/*
 * Gson response model for recent-products calls: BaseResponse's Data payload turns the JSON
 * "product" array into a list of ProductDTO.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.ProductDTO;

import java.io.Serializable;
import java.util.List;

public class RecentProductResponse extends BaseResponse<RecentProductResponse.Data> implements Serializable {

    public class Data implements Serializable {
        @SerializedName("product")
        public List<ProductDTO> product;
    }
}
