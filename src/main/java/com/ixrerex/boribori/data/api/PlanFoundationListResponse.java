/*
 * Gson model for the plan foundation list. Data carries brand, category code, search and
 * popular-plan lists from JSON, plus a PlanBrandDTO that is set and read only through
 * setPlanBrandInfo and getPlanBrandInfo.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.api.model.CategoryCodeDTO;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;
import com.ixrerex.boribori.data.api.model.PlanPaviSearchDTO;
import com.ixrerex.boribori.data.api.model.PopularPlanDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Data is the payload type given to BaseResponse.
 */
public class PlanFoundationListResponse extends BaseResponse<PlanFoundationListResponse.Data> implements Serializable {

    /**
     * Payload object mixing parsed fields with one field filled by code.
     */
    public class Data {

        //  브랜드No
        @SerializedName("brandNo")
        public int brandNo;

        public int sortSeq;

        /**
         * Brand entries; null when the key is missing.
         */
        @SerializedName("planBrandList")
        public List<PlanBrandDTO> planBrandList;

        @SerializedName("categoryCodeList")
        public List<CategoryCodeDTO> categoryCodeList;       // 카테고리코드 리스트

        /**
         * Search result entries, using the same PlanPaviSearchDTO type as PlanPaviSearchResponse.
         */
        @SerializedName("planPaviSearchList")
        public List<PlanPaviSearchDTO> planPaviSearchList;

        /**
         * Popular plan entries read from "popularPlanList".
         */
        @SerializedName("popularPlanList")
        public List<PopularPlanDTO> popularPlanList;

        /**
         * Private and not annotated; it starts as null and is meant to be set through
         * setPlanBrandInfo.
         */
        private PlanBrandDTO planBrandDTO;

        /**
         * Stores the given brand by reference, replacing any earlier value; null is accepted.
         */
        public void setPlanBrandInfo(PlanBrandDTO planBrandDTO) {
            this.planBrandDTO = planBrandDTO;
        }

        /**
         * Returns whatever setPlanBrandInfo last stored, or null if it was never called.
         */
        public PlanBrandDTO getPlanBrandInfo() {
            return this.planBrandDTO;
        }

    }
}
