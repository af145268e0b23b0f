/*
 * Holds one search response: original, related and search keywords, a result object, and plan and
 * deal lists kept as strings, each read from a snake_case JSON key.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchData(
    @Json(name = "ori_keyword") var oriKeyword: String = "",
    @Json(name = "rel_keywords") var relKeywords: String = "",
    @Json(name = "search_keyword") var searchKeyword: String = "",
    @Json(name = "result") var result: SearchResult = SearchResult(),
    @Json(name = "plan_list") var planList: String = "",
    @Json(name = "deal_list") var dealList: String = "",
)
