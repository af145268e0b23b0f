/*
 * Holds one search-result entry, which Gson builds from JSON or code builds through the
 * constructor. It has a single brand entry, a single keyword entry, lists of category and plan
 * entries, and an int view type, each bound to its JSON key by @SerializedName.
 */
package com.ixrerex.boribori.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.ixrerex.boribori.data.api.SearchAutoCompleteResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultDTO implements Serializable {
    @SerializedName("searchResultBrand")
    public SearchAutoCompleteResponse.SearchAutoCompleteDTO searchResultBrand;
    /**
     * The JSON key here is searchResult, not searchResultKeyword. Renaming the field leaves
     * parsing unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("searchResult")
    public SearchAutoCompleteResponse.SearchAutoCompleteDTO searchResultKeyword;
    @SerializedName("searchResultCategory")
    public ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> searchResultCategory;
    @SerializedName("searchResultPlan")
    public ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> searchResultPlan;
    @SerializedName("viewType")
    public int viewType;


    public SearchResultDTO(SearchAutoCompleteResponse.SearchAutoCompleteDTO searchResultBrand, SearchAutoCompleteResponse.SearchAutoCompleteDTO searchResultKeyword, ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> searchResultCategory, ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> searchResultPlan, int viewType) {
        this.searchResultBrand = searchResultBrand;
        this.searchResultKeyword = searchResultKeyword;
        this.searchResultCategory = searchResultCategory;
        this.searchResultPlan = searchResultPlan;
        this.viewType = viewType;
    }
}
