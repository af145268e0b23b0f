/*
 * Gson model for the best content with recommended products, mapping a description, an emblem
 * image, recommended products and best categories into Data.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.api.model.BestCategoryDTO;
import com.ixrerex.boribori.data.api.model.BestProductDTO;
import com.ixrerex.boribori.data.api.model.BestRecmProductDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Data is the payload type handed to BaseResponse.
 */
public class BestCtgrWithRecmPrdResponse extends BaseResponse<BestCtgrWithRecmPrdResponse.Data> implements Serializable {

    /**
     * Payload object; unmapped or missing keys leave fields null.
     */
    public class Data implements Serializable{

        @SerializedName("dispDesc")
        public String dispDesc;

        @SerializedName("emblemImgUrl")
        public String emblemImgUrl;

        /**
         * The JSON key "recmPrdList" is read into this field (named getRecmPrdDTOList) as
         * BestRecmProductDTO items, not into recmPrdDTOList below.
         */
        @SerializedName("recmPrdList")
        public List<BestRecmProductDTO> getRecmPrdDTOList;

        /**
         * Read from "bestCategoryList" into bestCategoryDTOList.
         */
        @SerializedName("bestCategoryList")
        public List<BestCategoryDTO> bestCategoryDTOList;

        public List<BestProductDTO> recmPrdDTOList;

    }
}
