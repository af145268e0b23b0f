package com.ixrerex.boribori.data.model

/**
 * 브랜드 좋아요
 */
data class BrandLikeItem(
    var brandCd : String = "",
    var brandName : String = "",
    var likeCount : Int = -1
)
