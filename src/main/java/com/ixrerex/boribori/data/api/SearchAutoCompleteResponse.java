/*
 * Gson response model for search autocomplete whose Data holds four lists, for keywords, brands,
 * categories and plans. All four share one SearchAutoCompleteDTO entry type. The DTO can also be
 * built by hand through its constructors, which fill different subsets of its fields.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SearchAutoCompleteResponse extends BaseResponse<SearchAutoCompleteResponse.Data> {



    /**
     * Static nested, so entries can be created without an enclosing response instance.
     */
    public static class SearchAutoCompleteDTO {

        @SerializedName("hKeyword")
        public String hKeyword;

        @SerializedName("keyword")
        public String keyword;

        @SerializedName("value")
        public String value;

        @SerializedName("appUrl")
        public String appUrl;

        /**
         * An absent "count" key leaves this int at 0 rather than null.
         */
        @SerializedName("count")
        public int count;

        @SerializedName("appImgUrl")
        public String appImgUrl;

        /**
         * No constructor sets viewType, so it stays 0 unless Gson reads it from JSON or a caller
         * assigns it.
         */
        @SerializedName("viewType")
        public int viewType;

        /**
         * Sets every field except viewType.
         */
        public SearchAutoCompleteDTO(String hKeyword, String keyword, String value, String appUrl, int count, String appImgUrl) {
            this.hKeyword = hKeyword;
            this.keyword = keyword;
            this.value = value;
            this.appUrl = appUrl;
            this.count = count;
            this.appImgUrl = appImgUrl;
        }


        /**
         * Like the six-argument form, but appImgUrl is also left null.
         */
        public SearchAutoCompleteDTO(String hKeyword, String keyword, String value, String appUrl, int count) {
            this.hKeyword = hKeyword;
            this.keyword = keyword;
            this.value = value;
            this.appUrl = appUrl;
            this.count = count;
        }

        /**
         * Gson can use this no-argument constructor when building entries from JSON.
         */
        public SearchAutoCompleteDTO() {
        }
    }

    /**
     * Any of the four lists is null when its key is missing from the JSON.
     */
    public class Data implements Serializable {
        @SerializedName("result_keyword")
        public List<SearchAutoCompleteDTO> result_keyword;

        @SerializedName("result_brand")
        public List<SearchAutoCompleteDTO> result_brand;

        @SerializedName("result_category")
        public List<SearchAutoCompleteDTO> result_category;

        @SerializedName("result_plan")
        public List<SearchAutoCompleteDTO> result_plan;
    }
}
