/*
 * Holds one display template's number, code strings and corner list, with defaults of 0, empty
 * strings and an empty list. It is made Parcelable through a hand-written Parceler. Moshi fills it
 * by constructing it with no arguments and then setting its mutable properties.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class TemplateByCornerCdDTO : Parcelable {
    @Json(name = "dispTmpltNo")
    var dispTmpltNo: Int = 0

    @Json(name = "gubunCd")
    var gubunCd: String = ""

    @Json(name = "typeCd")
    var typeCd: String = ""

    @Json(name = "dispTmpltCd")
    var dispTmpltCd: String = ""

    @Json(name = "dispTmpltNm")
    var dispTmpltNm: String = ""

    @Json(name = "dispTmpltUrl")
    var dispTmpltUrl: String = ""

    @SerializedName("cornerList")
    var cornerList: List<CornerList> = mutableListOf()

    /**
     * The companion replaces the generated Parcelable code, so write and create together define
     * the parcel layout.
     */
    companion object : Parceler<TemplateByCornerCdDTO> {
        // A Parcel is read back by position, so these writes must stay in the same order as the
        // reads in create; swapping two of them would feed one field's value into another.
        override fun TemplateByCornerCdDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(dispTmpltNo)
            parcel.writeString(gubunCd)
            parcel.writeString(typeCd)
            parcel.writeString(dispTmpltCd)
            parcel.writeString(dispTmpltNm)
            parcel.writeString(dispTmpltUrl)
            parcel.writeList(cornerList)
        }

        override fun create(parcel: Parcel): TemplateByCornerCdDTO = TemplateByCornerCdDTO().apply {
            dispTmpltNo = parcel.readInt()
            // Falling back to "" keeps the property non-null even if the parcel holds a null
            // string at this position.
            gubunCd = parcel.readString() ?: ""
            typeCd = parcel.readString() ?: ""
            dispTmpltCd = parcel.readString() ?: ""
            dispTmpltNm = parcel.readString() ?: ""
            dispTmpltUrl = parcel.readString() ?: ""
            // readList fills the new list in place, and the CornerList class loader is what the
            // parcel uses to rebuild each element.
            cornerList = mutableListOf<CornerList>().also {
                parcel.readList(it, CornerList::class.java.classLoader)
            }
        }
    }
}
