/*
 * Gson model for popular keywords. The response holds an error code, a generation time string and
 * a list of PopularDTO entries, and PopularDTO can also be built in code through its constructors
 * with a viewType that the JSON never sets.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by popularKeyword in CacheApiService.
 */
public class PopularKeywordResponse implements Serializable {

    @SerializedName("errorCode")
    public String errorCode;

    /**
     * Read from the capitalized key "MakeTime" and kept as a raw String.
     */
    @SerializedName("MakeTime")
    public String MakeTime;

    /**
     * JSON key "data" is mapped to popularDTOList.
     */
    @SerializedName("data")
    public List<PopularDTO> popularDTOList;

    /**
     * Static nested, so it can be created without an outer PopularKeywordResponse, as the
     * constructors below do.
     */
    public static class PopularDTO {

        @SerializedName("keyword")
        public String keyword;

        /**
         * Primitive int; 0 when the key is absent or a constructor doesn't set it.
         */
        @SerializedName("id")
        public int id;

        @SerializedName("count")
        public int count;

        /**
         * Primitive int; 0 when absent.
         */
        @SerializedName("weight")
        public int weight;

        @SerializedName("range")
        public String range;

        /**
         * Not annotated, so it stays 0 for parsed entries unless it is set in code, for example
         * through the three- or six-argument constructor.
         */
        public int viewType;



        /**
         * Sets every field. For example, PopularDTO(3, "kw", 10, 2, "d", 1) yields id 3, count 10,
         * weight 2, range "d" and viewType 1.
         */
        public PopularDTO(int id, String keyword, int count, int weight, String range, int viewType){

            this.id = id;
            this.keyword = keyword;
            this.count = count;
            this.weight = weight;
            this.range = range;
            this.viewType = viewType;
        }

        /**
         * Sets only keyword, leaving id, count, weight and viewType at 0 and range null.
         */
        public PopularDTO(String keyword){

            this.keyword = keyword;
        }

        /**
         * Sets keyword and id only; the argument order is keyword first, unlike the six-argument
         * form.
         */
        public PopularDTO(String keyword, int id){

            this.id = id;
            this.keyword = keyword;
        }

        /**
         * Sets keyword, id and viewType; count and weight stay 0 and range stays null.
         */
        public PopularDTO(String keyword, int id, int viewType){

            this.id = id;
            this.keyword = keyword;
            this.viewType = viewType;
        }
    }
}
