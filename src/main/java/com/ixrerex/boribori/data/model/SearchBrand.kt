/*
 * Mutable data class whose text fields are all nullable strings, with counts defaulting to 0 and
 * isLike to false, so it can be built with no arguments and compared or copied by value.
 */
package com.ixrerex.boribori.data.model

data class SearchBrand(

    var brandNo: String? = null,
    var brandCd: String? = null,
    var brandNm: String? = null,
    var brandEnNm: String? = null,
    var brandLogoApp: String? = null,
    var brandCtgrCd: String? = null,
    var brandCtgrNm: String? = null,
    var brandGenderNm: String? = null,
    var brandAgeStd: String? = null,
    var brandAgeStdNm: String? = null,
    var brandNmInit: String? = null,
    var brandEnNmInit: String? = null,
    var prdCnt: Int = 0,
    var bookmarkCnt: Int = 0,
    var isLike: Boolean = false
)
