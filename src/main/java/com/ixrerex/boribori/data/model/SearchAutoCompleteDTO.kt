/*
 * Holds one autocomplete entry as mutable fields that default to empty strings and zero, so any
 * field left unset reads as "" or 0 rather than null. Moshi maps each field to the JSON key in its
 * @Json annotation, and three secondary constructors each fill a different subset of fields on top
 * of the no-arg one. Parceling goes through the companion Parceler rather than generated code, so
 * its write and create must agree on field order.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class SearchAutoCompleteDTO() : Parcelable {
    @Json(name = "hKeyword")
    var hKeyword: String = ""
    @Json(name = "keyword")
    var keyword: String = ""
    @Json(name = "value")
    var value: String = ""
    @Json(name = "appUrl")
    var appUrl: String = ""

    @Json(name="appImgUrl")
    var appImgUrl: String =""
    @Json(name = "moveTo")
    var moveTo: String = ""
    @Json(name = "moveAppTo")
    var moveAppTo: String = ""
    @Json(name = "count")
    var count: Int = 0
    @Json(name = "viewType")
    var viewType: Int = 0

    @Json(name = "prdCnt")
    var prdCnt: Int = 0

    /**
     * Fills six fields; appImgUrl, moveTo and moveAppTo stay "" and prdCnt stays 0.
     */
    constructor(
        hKeyword: String,
        keyword: String,
        value: String,
        appUrl: String,
        count: Int,
        viewType: Int
    ) : this() {
        this.hKeyword = hKeyword
        this.keyword = keyword
        this.value = value
        this.appUrl = appUrl
        this.count = count
        this.viewType = viewType
    }

    /**
     * Same as the six-argument form plus appImgUrl and prdCnt; only moveTo and moveAppTo keep
     * their empty defaults.
     */
    constructor(
        hKeyword: String,
        keyword: String,
        value: String,
        appUrl: String,
        count: Int,
        viewType: Int,
        appImgUrl: String,
        prdCnt: Int
    ) : this() {
        this.hKeyword = hKeyword
        this.keyword = keyword
        this.value = value
        this.appUrl = appUrl
        this.count = count
        this.viewType = viewType
        this.appImgUrl = appImgUrl
        this.prdCnt = prdCnt
    }

    /**
     * Sets only the two keyword fields and moveTo/moveAppTo; value, appUrl and appImgUrl stay ""
     * and all three ints stay 0.
     */
    constructor(
        hKeyword: String,
        keyword: String,
        moveTo: String,
        moveAppTo: String
    ) : this() {
        this.hKeyword = hKeyword
        this.keyword = keyword
        this.moveTo = moveTo
        this.moveAppTo = moveAppTo
    }

    /**
     * Writes seven strings then three ints, and create reads them back in that same sequence;
     * moving a field on one side only would shift every later value into the wrong property.
     */
    companion object : Parceler<SearchAutoCompleteDTO> {
        override fun SearchAutoCompleteDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeString(hKeyword)
            parcel.writeString(keyword)
            parcel.writeString(value)
            parcel.writeString(appUrl)
            parcel.writeString(appImgUrl)
            parcel.writeString(moveTo)
            parcel.writeString(moveAppTo)
            parcel.writeInt(count)
            parcel.writeInt(viewType)
            parcel.writeInt(prdCnt)
        }

        /**
         * Starts from the no-arg instance and assigns in write order; a null string read from the
         * parcel becomes "" so the non-null properties stay non-null.
         */
        override fun create(parcel: Parcel): SearchAutoCompleteDTO = SearchAutoCompleteDTO().apply {
            hKeyword = parcel.readString() ?: ""
            keyword = parcel.readString() ?: ""
            value = parcel.readString() ?: ""
            appUrl = parcel.readString() ?: ""
            appImgUrl = parcel.readString() ?: ""
            moveTo = parcel.readString() ?: ""
            moveAppTo = parcel.readString() ?: ""
            count = parcel.readInt()
            viewType = parcel.readInt()
            prdCnt = parcel.readInt()
        }
    }
}
