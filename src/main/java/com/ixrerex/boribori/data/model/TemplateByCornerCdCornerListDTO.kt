/*
 * Holds two integer and twelve string fields that a Moshi generated adapter fills from the JSON
 * keys named in each @Json annotation, and that travel between Android components as a Parcelable.
 * The Parcel layout is positional, so write and create must handle the same fields in the same
 * order with the same types.
 */
package com.ixrerex.boribori.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

// Properties live in the body, so the companion Parceler writes them to the Parcel.
@Parcelize
@JsonClass(generateAdapter = true)
@SuppressLint("ParcelCreator")
class TemplateByCornerCdCornerListDTO : Parcelable {
    /**
     * Every property has a default, so the no-argument constructor that create calls yields zeros
     * and empty strings before the Parcel values are applied.
     */
    @Json(name = "dispCornerNo")
    var dispCornerNo: Int = 0
    @Json(name = "tmpltCornerMapNo")
    var tmpltCornerMapNo: Int = 0
    @Json(name = "dispLocCd")
    var dispLocCd: String = ""
    @Json(name = "batchYn")
    var batchYn: String = ""
    @Json(name = "dispCornerCd")
    var dispCornerCd: String = ""
    @Json(name = "dispCornerNm")
    var dispCornerNm: String = ""
    @Json(name = "dispTypCd")
    var dispTypCd: String = ""
    @Json(name = "imgUrl")
    var imgUrl: String = ""
    @Json(name = "dispCornerDesc")
    var dispCornerDesc: String = ""
    @Json(name = "dispCornerUrl")
    var dispCornerUrl: String = ""
    @Json(name = "cornerTypCd")
    var cornerTypCd: String = ""
    @Json(name = "cornerTitle")
    var cornerTitle: String = ""
    @Json(name = "cornerDesc")
    var cornerDesc: String = ""
    @Json(name = "cornerMoreUrl")
    var cornerMoreUrl: String = ""

    companion object : Parceler<TemplateByCornerCdCornerListDTO> {
        /**
         * This order fixes the Parcel layout: two ints, then the strings from dispLocCd to
         * cornerMoreUrl. Adding, removing or moving a field here without the same change in create
         * shifts every later read.
         */
        override fun TemplateByCornerCdCornerListDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(dispCornerNo)
            parcel.writeInt(tmpltCornerMapNo)
            parcel.writeString(dispLocCd)
            parcel.writeString(batchYn)
            parcel.writeString(dispCornerCd)
            parcel.writeString(dispCornerNm)
            parcel.writeString(dispTypCd)
            parcel.writeString(imgUrl)
            parcel.writeString(dispCornerDesc)
            parcel.writeString(dispCornerUrl)
            parcel.writeString(cornerTypCd)
            parcel.writeString(cornerTitle)
            parcel.writeString(cornerDesc)
            parcel.writeString(cornerMoreUrl)
        }

        override fun create(parcel: Parcel): TemplateByCornerCdCornerListDTO =
            TemplateByCornerCdCornerListDTO().apply {
                // The reads mirror write one for one. Because readString is typed as nullable,
                // each string falls back to an empty string to keep the non-null property types.
                dispCornerNo = parcel.readInt()
                tmpltCornerMapNo = parcel.readInt()
                dispLocCd = parcel.readString() ?: ""
                batchYn = parcel.readString() ?: ""
                dispCornerCd = parcel.readString() ?: ""
                dispCornerNm = parcel.readString() ?: ""
                dispTypCd = parcel.readString() ?: ""
                imgUrl = parcel.readString() ?: ""
                dispCornerDesc = parcel.readString() ?: ""
                dispCornerUrl = parcel.readString() ?: ""
                cornerTypCd = parcel.readString() ?: ""
                cornerTitle = parcel.readString() ?: ""
                cornerDesc = parcel.readString() ?: ""
                cornerMoreUrl = parcel.readString() ?: ""
            }
    }
}
