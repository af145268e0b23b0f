/*
 * Declares the response whose payload, Data, carries best categories, two recommended product
 * lists, an emblem image URL and a description. The response moves through a Parcel as Moshi JSON.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.ixrerex.boribori.data.model.base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BestCtgrWithRecmPrdResponse: BaseResponse<BestCtgrWithRecmPrdResponse.Data>(), Parcelable {
    @JsonClass(generateAdapter = true)
    class Data{
        @Json( name = "bestCategoryList")
        var bestCategoryDTOList: List<BestCategoryDTO>? = null

        /**
         * Filled from the key recmPrdList with BestRecmProductDTO items, kept apart from
         * recmPrdDTOList.
         */
        @Json(name = "recmPrdList")
        var getRecmPrdDTOList: List<BestRecmProductDTO>? = null

        @Json(name = "emblemImgUrl")
        var emblemImgUrl: String? = null

        @Json(name = "dispDesc")
        var dispDesc: String? = null

        var recmPrdDTOList: List<BestProductDTO>? = null
    }

    // data and errorCode are inherited from BaseResponse, which Parcelize does not write, so the
    // response crosses a Parcel as its JSON.
    companion object : Parceler<BestCtgrWithRecmPrdResponse> {
        /**
         * Built once, on first use. serializeNulls writes null properties as explicit nulls, and
         * on reading these set each property back to null.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(BestCtgrWithRecmPrdResponse::class.java).serializeNulls()
        }

        override fun BestCtgrWithRecmPrdResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Throws if the Parcel holds no string or if the JSON is null.
         */
        override fun create(parcel: Parcel): BestCtgrWithRecmPrdResponse =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
