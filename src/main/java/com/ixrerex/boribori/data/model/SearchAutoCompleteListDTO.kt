package com.ixrerex.boribori.data.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Each list defaults to empty, so a missing section reads as no suggestions rather than null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class SearchAutoCompleteListDTO() : Parcelable {
    @Json(name= "result_keyword")
    var result_keyword: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_brand")
    var result_brand: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_category")
    var result_category: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_plan")
    var result_plan: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_service")
    var result_service: List<SearchAutoCompleteDTO> = ArrayList()
}
