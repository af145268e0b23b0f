/*
 * Parcelable holder for a list of RecommendProductDTO under one JSON key; the list starts empty
 * and is typed non-null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PersonalizationRecommendList : Parcelable{

	@Json(name = "personalizationRcommendPrdList")
	var personalizationRcommendPrdList: List<RecommendProductDTO> = mutableListOf()


}
