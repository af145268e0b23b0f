package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 번호 별 카테고리 정보
 *
 * @property ctgr2 2 depth 하위 카테고리
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Buckets(
    @Json(name = "key")
    var key: String? = "",

    @Json(name = "name")
    var name: String? = "",

    @Json(name = "grp")
    var grp: String? = "",

    @Json(name = "ctgrRn1")
    var ctgrRn1: String? = "",

    @Json(name = "ctgrNo1")
    var ctgrNo1: String? = "",

    @Json(name = "ctgrNm1")
    var ctgrNm1: String? = "",

    @Json(name = "ctgrRn2")
    var ctgrRn2: String? = "",

    @Json(name = "ctgrNo2")
    var ctgrNo2: String? = "",

    @Json(name = "ctgrNm2")
    var ctgrNm2: String? = "",

    @Json(name = "ctgrRn3")
    var ctgrRn3: String? = "",

    @Json(name = "ctgrNo3")
    var ctgrNo3: String? = "",

    @Json(name = "ctgrNm3")
    var ctgrNm3: String? = "",

    @Json(name = "ctgr2")
    var ctgr2: Category? = null,

    @Json(name = "ctgr3")
    var ctgr3: Category? = null
) : Parcelable
