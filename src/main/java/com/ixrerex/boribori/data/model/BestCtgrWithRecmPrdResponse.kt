package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.ixrerex.boribori.data.model.base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi uses the generated adapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class BestCtgrWithRecmPrdResponse: BaseResponse<BestCtgrWithRecmPrdResponse.Data>(), Parcelable {
    @JsonClass(generateAdapter = true)
    class Data{
        /**
         * Wire names differ from property names; the adapter reads bestCategoryList and
         * recmPrdList into these.
         */
        @Json( name = "bestCategoryList")
        var bestCategoryDTOList: List<BestCategoryDTO>? = null

        @Json(name = "recmPrdList")
        var getRecmPrdDTOList: List<BestRecmProductDTO>? = null

        @Json(name = "emblemImgUrl")
        var emblemImgUrl: String? = null

        @Json(name = "dispDesc")
        var dispDesc: String? = null

        var recmPrdDTOList: List<BestProductDTO>? = null
    }
}
