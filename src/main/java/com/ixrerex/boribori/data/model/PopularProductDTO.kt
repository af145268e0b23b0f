/*
 * Carries one popular product read from JSON. Moshi fills the mutable fields by their @Json keys,
 * and each field has an initial value, so a key missing from the JSON leaves that value in place.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

// Only the empty primary constructor is parcelled; body properties are not written to the Parcel.
@JsonClass(generateAdapter = true)
@Parcelize
class PopularProductDTO : Parcelable {
    @Json(name = "prdNo")
    var prdNo: String = ""

    @Json(name = "prdNm")
    var prdNm: String = ""

    @Json(name = "prdTypCd")
    var prdTypCd: String = ""

    @Json(name = "brandMainNmKr")
    var brandMainNmKr: String = ""

    @Json(name = "decoWord")
    var decoWord: String = ""

    @Json(name = "selPrc")
    var selPrc: Int = 0

    /**
     * Nullable, unlike the five String fields above. The adapter stores a JSON null here, while an
     * absent key leaves the initial value.
     */
    @Json(name = "normPrc")
    var normPrc: String? = ""

    @Json(name = "dscRt")
    var dscRt: String? = ""

    @Json(name = "price")
    var price: String? = ""

    @Json(name = "prdDtlUrl")
    var prdDtlUrl: String? = ""

    @Json(name = "basicExtUrl")
    var basicExtUrl: String? = ""
}
