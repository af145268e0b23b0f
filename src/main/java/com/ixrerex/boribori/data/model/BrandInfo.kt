/*
 * Brand detail record filled from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. The companion Parceler writes the fields one by one, and create
 * reads them back into a new instance in the same order. A Parcel stores no field names, so the
 * two sequences must stay in step.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Parcelize covers only primary-constructor properties; this class has none, so these body fields
 * are written to the parcel by the companion Parceler.
 */
@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
class BrandInfo : Parcelable {

    // Brand Meta
    @Json(name = "brandCd")
    var brandCd: String = ""
    @Json(name = "brandNo")
    var brandNo: String? = null
    @Json(name = "mainNmKr")
    var mainNmKr: String = ""
    @Json(name = "imgUrl")
    var imgUrl: String = ""
    @Json(name = "brandDesc")
    var brandDesc: String = ""
    @Json(name = "brandUrl")
    var brandUrl: String = ""
    @Json(name = "imgUrlApp")
    var imgUrlApp: String = ""
    @Json(name = "brandLikeCnt")
    var brandLikeCnt: Int = 0
    @Json(name = "logoDfltImgApp")
    var logoDfltImgApp: String = ""

    /**
     * A new property must be added to both write and create, or it returns to its default after a
     * parcel round trip.
     */
    companion object : Parceler<BrandInfo> {
        override fun BrandInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeString(brandCd)
            parcel.writeString(brandNo)
            parcel.writeString(mainNmKr)
            parcel.writeString(imgUrl)
            parcel.writeString(brandDesc)
            parcel.writeString(brandUrl)
            parcel.writeString(imgUrlApp)
            parcel.writeInt(brandLikeCnt)
            parcel.writeString(logoDfltImgApp)
        }

        /**
         * Null strings fall back to an empty string here, and brandNo is the only field that can
         * stay null.
         */
        override fun create(parcel: Parcel): BrandInfo = BrandInfo().apply {
            brandCd = parcel.readString() ?: ""
            brandNo = parcel.readString()
            mainNmKr = parcel.readString() ?: ""
            imgUrl = parcel.readString() ?: ""
            brandDesc = parcel.readString() ?: ""
            brandUrl = parcel.readString() ?: ""
            imgUrlApp = parcel.readString() ?: ""
            // readInt sits in the ninth slot's place, between imgUrlApp and logoDfltImgApp,
            // mirroring write; moving either call alone would misread every later field.
            brandLikeCnt = parcel.readInt()
            logoDfltImgApp = parcel.readString() ?: ""
        }
    }
}
