/*
 * Gson model for the best-by-brand response, whose Data carries a product list and a brand list
 * side by side.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.BrandDTO;
import com.ixrerex.boribori.data.model.ProductDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Data is the payload type passed to BaseResponse.
 */
public class BestBrandResponse extends BaseResponse<BestBrandResponse.Data> implements Serializable {

    /**
     * Both lists are independent and either may be null if its key is absent.
     */
    public class Data implements Serializable {
        /**
         * Product entries read from "productDTOList".
         */
        @SerializedName("productDTOList")
        public List<ProductDTO> productDTOList;

        /**
         * Brand entries read from "bestBrandList".
         */
        @SerializedName("bestBrandList")
        public List<BrandDTO> bestBrandList;
    }
}
