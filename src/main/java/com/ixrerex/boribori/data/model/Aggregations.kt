/*
 * Holds the filter aggregations decoded from one JSON object, with each property bound to the key
 * named in its @Json annotation. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves that property null. The rate and price entries share the Range shape,
 * ctgr uses Category, and most other keys share CommonFilter.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's code generator build this class's JSON adapter at compile
 * time, so decoding needs no reflection.
 */
@JsonClass(generateAdapter = true)
data class Aggregations(
    @Json(name = "gndCd") var gndCd: GndCd? = null,
    @Json(name = "icnNm") var icnNm: IcnNm? = null,
    @Json(name = "rate") var rate: Range? = null,
    @Json(name = "price") var price: Range? = null,
    @Json(name = "AT104") var aT104: CommonFilter? = null,
    @Json(name = "AT105") var aT105: CommonFilter? = null,
    @Json(name = "AT102") var aT102: CommonFilter? = null,
    @Json(name = "AT103") var aT103: CommonFilter? = null,
    @Json(name = "brand") var brand: CommonFilter? = null,
    @Json(name = "AT106") var aT106: CommonFilter? = null,
    @Json(name = "sgnCd") var sgnCd: CommonFilter? = null,
    @Json(name = "AT101") var aT101: CommonFilter? = null,
    @Json(name = "AT120") var aT120: CommonFilter? = null,
    @Json(name = "AT121") var aT121: CommonFilter? = null,
    @Json(name = "dlvFreeYn") var dlvFreeYn: CommonFilter? = null,
    @Json(name = "cpnYn") var cpnYn: CommonFilter? = null,
    @Json(name = "ctgr") var ctgr: Category? = null,
    @Json(name = "icnNms") var icnNms: CommonFilter? = null,
    @Json(name = "AT116") var aT116: CommonFilter? = null,
    @Json(name = "interFreeYn") var interFreeYn: CommonFilter? = null,
    @Json(name = "AT113") var aT113: CommonFilter? = null,
    @Json(name = "AT114") var aT114: CommonFilter? = null,
    @Json(name = "AT119") var aT119: CommonFilter? = null,
    @Json(name = "AT117") var aT117: CommonFilter? = null,
    @Json(name = "AT118") var aT118: CommonFilter? = null,
)
