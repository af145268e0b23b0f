/*
 * Gson model shared by the best-deal and deal-list requests. Data can hold deal items, products
 * and categories, each parsed independently, so any of them may be null.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.CategoryDTO;
import com.ixrerex.boribori.data.model.ProductDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by getBestDeal, getDealAll and getDealCategory alike.
 */
public class DealResponse extends BaseResponse<DealResponse.Data> implements Serializable {

    public class Data implements Serializable {
        /**
         * Deal entries reuse the ProductDTO shape.
         */
        @SerializedName("dealDTOList")
        public List<ProductDTO> dealDTOList;

        /**
         * Read from "productDTOList"; a separate list from dealDTOList.
         */
        @SerializedName("productDTOList")
        public List<ProductDTO> productDTOList;

        /**
         * Category entries; null when the response has none.
         */
        @SerializedName("categoryDTOList")
        public List<CategoryDTO> categoryDTOList;
    }
}
