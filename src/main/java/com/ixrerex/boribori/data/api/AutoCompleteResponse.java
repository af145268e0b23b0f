/*
 * Gson model for the auto-complete response. Data holds a list of Result blocks, each Result holds
 * Item suggestions plus a total count, and @SerializedName maps the lowercase JSON keys onto
 * camelCase fields.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The typed payload is supplied to BaseResponse as the nested Data class.
 */
public class AutoCompleteResponse extends BaseResponse<AutoCompleteResponse.Data> {

    /**
     * Outermost payload object, holding the result blocks together with a response status code.
     */
    public class Data implements Serializable {
        /**
         * A missing key leaves this list null, so callers must check it before iterating.
         */
        @SerializedName("result")
        public List<Result> result;

        /**
         * Read from the all-lowercase key "responsestatus". As an Integer it stays null when the
         * key is missing, rather than becoming 0.
         */
        @SerializedName("responsestatus")
        public Integer responseStatus;
    }

    /**
     * One block of suggestions together with the number of matches.
     */
    public class Result {
        @SerializedName("items")
        public List<Item> items;

        /**
         * Read from the lowercase key "totalcount". This is a separate value from items.size() and
         * is not kept in step with it.
         */
        @SerializedName("totalcount")
        public Integer totalCount;
    }

    /**
     * One suggestion entry.
     */
    public class Item {
        @SerializedName("keyword")
        public String keyword;

        /**
         * Filled from the JSON key "hkeyword", which is separate from keyword.
         */
        @SerializedName("hkeyword")
        public String hkeyword;

        @SerializedName("count")
        public Integer count;

        /**
         * Integer, so it is null when the key is absent.
         */
        @SerializedName("type")
        public Integer type;

        /**
         * Mapped from the lowercase key "linkurl".
         */
        @SerializedName("linkurl")
        public String linkUrl;

        /**
         * Mapped from the lowercase key "linkname".
         */
        @SerializedName("linkname")
        public String linkName;

    }
}
