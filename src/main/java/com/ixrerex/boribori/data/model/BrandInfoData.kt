/*
 * Plain mutable holder for one brand's text fields, image links, like count and corner values,
 * with every property defaulted.
 */
package com.ixrerex.boribori.data.model

data class BrandInfoData(
    var brandCd: String = "",
    var mainNmKr: String = "",
    var imgUrl: String = "",
    var brandDesc: String = "",
    var brandUrl: String = "",
    var imgUrlApp: String = "",
    var logoDfltImgApp: String = "",
    var brandNo: String? = null,
    var brandLikeCnt: Int = 0,
    var dispCornerCd: String = "",
    var cornerTitle: String = "",
)
