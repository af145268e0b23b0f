/*
 * Holds the popular keyword response. The @Json names map each property to its JSON key, and the
 * object can be passed in a Parcel.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
/**
 * 인기 키워드 웹피아이 응답 : PopularKeywordResponseJsonAdapter 에서 처리됨
 * **/
@JsonClass(generateAdapter = true)
class PopularKeywordResponse : Parcelable{
    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "data")
    var popularDTOList: MutableList<PopularSearchDTO> = mutableListOf()

    @Json(name = "MakeTime")
    var makeTime: String? = null
}
