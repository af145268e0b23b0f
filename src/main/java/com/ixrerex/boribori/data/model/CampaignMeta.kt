package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 완료 된 캠페인 메타정보
 */
@JsonClass(generateAdapter = true)
@Parcelize
class CampaignMeta : Parcelable {
    /** 누적 구매 인원  */
    @Json(name = "cumulativeUserCount")
    var cumulativeUserCount: Int? = 0
}
