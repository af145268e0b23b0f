package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 완료 된 캠페인 상품 정보
 */
@JsonClass(generateAdapter = true)
@Parcelize
class CampaignProductList : Parcelable {
    /** 상품번호  */
    @Json(name = "sku")
    var sku: String? = ""

    /** 상품명  */
    @Json(name = "name")
    var name: String? = ""

    /** 상품 브랜드  */
    @Json(name = "brand")
    var brand: String? = ""

    /** 상품 최대금액  */
    @Json(name = "originalPrice")
    var originalPrice: Int? = 0

    /** 상품 할인금액  */
    @Json(name = "discountPrice")
    var discountPrice: Int? = 0

    /** 상품 할인율  */
    @Json(name = "discountRate")
    var discountRate: Int? = 0

    /** 상품 이미지 주소  */
    @Json(name = "imageUrl")
    var imageUrl: String? = ""
}
