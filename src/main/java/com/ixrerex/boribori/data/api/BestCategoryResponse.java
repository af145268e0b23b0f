/*
 * Gson model for the best-by-category response. Data bundles an emblem image URL, products,
 * categories and banner items, with the banners parsed as ProductDTO as well.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.CategoryDTO;
import com.ixrerex.boribori.data.model.ProductDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Data is the payload type given to BaseResponse.
 */
public class BestCategoryResponse extends BaseResponse<BestCategoryResponse.Data> implements Serializable {

    /**
     * Payload object; each field is null when its key is missing.
     */
    public class Data implements Serializable {

        /**
         * Image URL string, used as received.
         */
        @SerializedName("emblemImgUrl")
        public String emblemImgUrl;

        /**
         * Main product list for the category.
         */
        @SerializedName("productDTOList")
        public List<ProductDTO> productDTOList;

        /**
         * Category entries read from "categoryDTOList".
         */
        @SerializedName("categoryDTOList")
        public List<CategoryDTO> categoryDTOList;

        /**
         * Banner items use the same ProductDTO shape as products.
         */
        @SerializedName("productBannerList")
        public List<ProductDTO> productBannerList;
    }
}
