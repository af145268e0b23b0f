package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 완료 된 캠페인 정보
 */
@JsonClass(generateAdapter = true)
@Parcelize
class CampaignResults : Parcelable {
    /**
     * 완료 된 캠페인 메타정보
     */
    @Json(name = "campaignMeta")
    var campaignMeta: CampaignMeta? = CampaignMeta()

    /**
     * 완료 된 캠페인 상품 목록
     */
    @Json(name = "campaignProductList")
    var campaignProductList: List<CampaignProductList>? = ArrayList()

    /**
     * 스트림 정보
     */
    @Json(name = "stream")
    var stream: Stream? = Stream()
}
