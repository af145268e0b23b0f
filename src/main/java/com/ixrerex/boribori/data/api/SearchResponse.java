/*
 * Gson response model for product search that mirrors the JSON nesting: Data holds a
 * SearchQueryResult, which holds a list of Collection. Each Collection carries a DocumentSet of
 * product Documents and a CategoryGroup of category names and brand facets. Each Document wraps
 * one Field with a product's number, names, prices and URLs. Data also has brandInfo and sortSeq,
 * which carry no SerializedName and are exposed through setters.
 */
package com.ixrerex.boribori.data.api;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.common.BaseResponse;
import com.ixrerex.boribori.data.model.BrandInfo;

import java.io.Serializable;
import java.util.List;

public class SearchResponse extends BaseResponse<SearchResponse.Data> implements Serializable {

    public class Data {

        @SerializedName("SearchQueryResult")
        public SearchQueryResult searchQueryResult;

        /**
         * Private, unlike the other Data fields, so callers reach it only through setBrandInfo and
         * getBrandInfo.
         */
        private BrandInfo brandInfo;

        public int sortSeq;

        public void setSortSeq(int sortSeq){
            this.sortSeq = sortSeq;
        }
        public void setBrandInfo(BrandInfo brandInfo) { this.brandInfo = brandInfo; }

        public BrandInfo getBrandInfo() {
            return brandInfo;
        }
    }

    public class SearchQueryResult implements Serializable {
        @SerializedName("Collection")
        public List<Collection> collection;
    }

    public class Collection implements Serializable {
        @SerializedName("DocumentSet")
        public DocumentSet documentSet;
        /**
         * The "CategoryGroup" object lands in a field named collection; parsing goes by the JSON
         * key, not the Java name.
         */
        @SerializedName("CategoryGroup")
        public CategoryGroup collection;
    }

    public class DocumentSet implements Serializable {
        @SerializedName("Count")
        public int count;
        /**
         * Count and TotalCount come from separate keys; either one left out of the JSON stays 0.
         */
        @SerializedName("TotalCount")
        public int totalCount;
        @SerializedName("Document")
        public List<Document> document;
    }

    public class CategoryGroup implements Serializable {
        @SerializedName("dp_ctgr_nm")
        public List<DpCtgrNm> dp_ctgr_nm;
        @SerializedName("brand")
        public List<Brand> brand;
    }

    public class Document implements Serializable {
        @SerializedName("Field")
        public Field field;
    }
    public class DpCtgrNm implements Serializable {

        @SerializedName("name3")
        public String name3;

        @SerializedName("name2")
        public String name2;
    }

    public class Brand implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("code")
        public String code;

        @SerializedName("count")
        public int count;
    }

    public class Field implements Serializable {
        @SerializedName("deco_word")
        public String deco_word;

        @SerializedName("prd_no")
        public int prd_no;

        @SerializedName("icn_nm")
        public String icn_nm;

        @SerializedName("brand_nm")
        public String brand_nm;

        @SerializedName("prd_nm")
        public String prd_nm;

        @SerializedName("prd_type")
        public String prd_type;

        /**
         * Prices are ints, so a missing key yields 0, not null.
         */
        @SerializedName("sel_prc")
        public int sel_prc;

        @SerializedName("dc_prc_app")
        public int dc_prc_app;

        /**
         * Unlike the prices, this rate is kept as a String, exactly as received.
         */
        @SerializedName("tot_rate_app")
        public String tot_rate_app;

        @SerializedName("prdDtlUrl")
        public String prdDtlUrl;

        @SerializedName("basicExtUrl")
        public String basicExtUrl;
    }


}
