/*
 * Holds one brand banner entry's content, image and display fields as a mutable data class, so
 * equality, hashing, copy and toString all cover every property it lists.
 */
package com.ixrerex.boribori.data.model

/**
 * Every property except the last three defaults to an empty string or zero, so a caller must pass
 * only dispCornerCd, cornerTitle and cornerDesc, which have no default and may be null;
 * dispFirstYn is also nullable but starts empty.
 */
data class BrandBannerItem(
    var bgColor: String = "",
    var connUrl: String = "",
    var contsDtlNo: Int = 0,
    var contsTypCd: String = "",
    var cornerContsNo: Int = 0,
    var dispCnclYn: String = "",
    var dispDesc: String = "",
    var dispEndDt: String = "",
    var dispDdayDt: String = "",
    var dispLocationRnk: Int = 0,
    var dispPrrtRnk: Int = 0,
    var dispStartDt: String = "",
    var evalNo: String = "",
    var eventNo: String = "",
    var fontColor: String = "",
    var htmlFileNmOrg: String = "",
    var imageHeight: Int = 0,
    var imageUrl: String = "",
    var imageUrlApp: String = "",
    var imageWidth: Int = 0,
    var imgAlt: String = "",
    var imgNm: String = "",
    var menuNm: String = "",
    var menuUseYn: String = "",
    var mgznNo: String = "",
    var movieUrl: String = "",
    var outOfStock: String = "",
    var prdNo: String = "",
    var textCont: String = "",
    var textCont2: String = "",
    var textCont3: String = "",
    var textCont4: String = "",
    var textCont5: String = "",
    var tgtTypCd: String = "",
    var planNo: String = "",
    var dispFirstYn: String? = "",
    var dataTyp: String = "",
    var vodTyp: String = "",

    var dispCornerCd: String?,
    var cornerTitle: String?,
    var cornerDesc: String?,
)
