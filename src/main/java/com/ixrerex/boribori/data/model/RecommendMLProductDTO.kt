/*
 * Holds one recommended product read from JSON and lets it pass between Android components as a
 * Parcelable. Moshi's generated adapter fills the mutable properties from JSON keys, and the
 * secondary constructor offers a way to set most of them from code instead. Parceling reuses that
 * same adapter: the companion writes the whole object as one JSON string and parses it back on
 * create. So what survives a round trip is exactly what the adapter reads and writes, with nulls
 * kept as nulls.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * The companion builds a plain Moshi with no reflection factory, so this generated adapter is what
 * lets adapter() find a way to handle this Kotlin class.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class RecommendMLProductDTO() : Parcelable {
    /**
     * Unlike most fields this defaults to "" rather than null; the constructor below overwrites it
     * with whatever is passed, null included.
     */
    @Json(name = "comp_prd_no") var comp_prd_no: String? = ""
    @Json(name = "comp_prd_img") var comp_prd_img: String? = ""

    /**
     * A missing key leaves the 0 default, while an explicit JSON null for this non-null Long makes
     * the generated adapter throw instead of keeping 0.
     */
    @Json(name = "prdNo") var prdNo: Long = 0// 상품번호
    @Json(name = "siteCd") var siteCd: String? = null // 사이트코드
    @Json(name = "prdCd") var prdCd: String? = null // 상품코드
    @Json(name = "prdNm") var prdNm: String? = null// 상품명
    @Json(name = "prdImg")  var prdImg: String? = null// 상품이미지
    @Json(name = "brandNm") var brandNm: String? = null// 브랜드명
    @Json(name = "brandNo") var brandNo: String? = null// 브랜드번호
    @Json(name = "brandCd") var brandCd: String? = null// 브랜드코드

    @Json(name = "adltCertYn") var adltCertYn: String? = null// 성인인증여부
    @Json(name = "normPrc") var normPrc: Long = 0// 정상가
    @Json(name = "selPrc") var selPrc: Long = 0// 판매가
    @Json(name = "dcPrcPc") var dcPrcPc: String? = null// pc 할인가
    @Json(name = "dcPrcMc") var dcPrcMc: String? = null// 모바일 할인가
    /**
     * Typed as a nullable Long, unlike the PC and mobile discount prices beside it, which are kept
     * as strings.
     */
    @Json(name = "dcPrcApp") var dcPrcApp: Long? = null// APP 할인가

    @Json(name = "totRatePc") var totRatePc: String? = null// PC 할인률
    @Json(name = "totRateMc") var totRateMc: String? = null// 모바일 할인률
    /**
     * The key differs only in case from "totrateapp" further down, and JSON keys are
     * case-sensitive, so the two are read and written as separate values.
     */
    @Json(name = "totRateApp") var totRateApp: String? = null // APP 할인률

    @Json(name = "cpnYnPc") var cpnYnPc: String? = null// PC 쿠폰여부
    @Json(name = "cpnYnMc") var cpnYnMc: String? = null// 모바일 쿠폰여부
    @Json(name = "cpnYnApp") var cpnYnApp: String? = null// APP 쿠폰여부

    @Json(name = "dlvFreeAmt") var dlvFreeAmt: String? = null// 배송 무료배송 금액
    @Json(name = "dlvFreeYnPc") var dlvFreeYnPc: String? = null// PC 무료배송 여부
    @Json(name = "dlvFreeYnMc") var dlvFreeYnMc: String? = null// 모바일 무료배송 여부
    @Json(name = "dlvFreeYnApp") var dlvFreeYnApp: String? = null// APP 무료배송 여부

    @Json(name = "icnNm") var icnNm: String? = null // 상품 아이콘 이름
    @Json(name = "decoWord") var decoWord: String? = null// 상품 배너 문구
    @Json(name = "decWordStrDt") var decWordStrDt: String? = null// 배너 문구 시작 기간
    @Json(name = "decWordEndDt") var decWordEndDt: String? = null// 배너 문구 종료 기간

    @Json(name = "eblmNm") var eblmNm: String? = null// 심볼이름
    @Json(name = "eblmImg") var eblmImg: String? = null // 심볼이미지
    @Json(name = "eblmStrDt") var eblmStrDt: String? = null // 심볼 시작기간
    @Json(name = "eblmEndDt") var eblmEndDt: String? = null // 심볼 종료 기간

    @Json(name = "bnftMdTxt") var bnftMdTxt: String? = null // 혜택 문구
    @Json(name = "bnftMdStrDt") var bnftMdStrDt: String? = null // 혜택 문구 시작기간
    @Json(name = "bnftMdEndDt") var bnftMdEndDt: String? = null// 혜택 문구 종료기간

    @Json(name = "advrtStmt") var advrtStmt: String? = null// 광고 문구
    @Json(name = "advrtStmtEndDt") var advrtStmtEndDt: String? = null// 광고 문구 종료기간
    @Json(name = "advrtStmtStrDt") var advrtStmtStrDt: String? = null// 광고 문구 시작기간

    @Json(name = "reviewQty") var reviewQty: String? = null // 리뷰 개수
    @Json(name = "reviewStar") var reviewStar: String? = null// 리뷰 별점
    @Json(name = "wishQty") var wishQty: String? = null// 위시 개수

    @Json(name = "appPrdDtlUrl") var appPrdDtlUrl: String? = null // 상품 이동 app url
    @Json(name = "appPrdImgUrl") var appPrdImgUrl: String? = null // 상품 이미지  app url

    @Json(name = "appBrandUrl") var appBrandUrl: String? = null // 브랜드 app url
    @Json(name = "prdType") var prdType: String? = null
    @Json(name = "ordQty") var ordQty: Int = 0
    @Json(name = "bestDt") var bestDt: String? = null
    var position: Int = 0
    var state: Int = 0
    var mdPosition: Int = 0
    var recmEmblemImgUrl: String? = null
    @Json(name = "dispDesc") var dispDesc: String? = null
    var recmDispDesc: String? = null

    @Json(name = "totrateapp") var totrateapp: String? = null
    @Json(name = "mainNmKr") var mainNmKr: String? = null
    @Json(name = "shippingCount") var shippingCount: String? = null    // 배송카운트
    @Json(name = "prd_nm") var prd_nm: String? = null          // 상품명
    @Json(name = "prdTypCd") var prdTypCd: String? = null
    /**
     * Unannotated as well, so it is written and read under its own name; the secondary constructor
     * does not set it.
     */
    var isHighlighting: Boolean = false

    /**
     * Runs this() first so every field starts at its default, then assigns the given values.
     * totrateapp, mainNmKr, shippingCount, prd_nm, prdTypCd and isHighlighting are not parameters,
     * so they stay null, or false for isHighlighting.
     */
    constructor(
        prdNo: Long,
        siteCd: String?,
        prdCd: String?,
        prdNm: String?,
        prdImg: String?,
        brandNm: String?,
        brandNo: String?,
        brandCd: String?,
        adltCertYn: String?,
        normPrc: Long,
        selPrc: Long,
        dcPrcPc: String?,
        dcPrcMc: String?,
        dcPrcApp: Long?,
        totRatePc: String?,
        totRateMc: String?,
        totRateApp: String?,
        cpnYnPc: String?,
        cpnYnMc: String?,
        cpnYnApp: String?,
        dlvFreeAmt: String?,
        dlvFreeYnPc: String?,
        dlvFreeYnMc: String?,
        dlvFreeYnApp: String?,
        icnNm: String?,
        decoWord: String?,
        decWordStrDt: String?,
        decWordEndDt: String?,
        eblmNm: String?,
        eblmImg: String?,
        eblmStrDt: String?,
        eblmEndDt: String?,
        bnftMdTxt: String?,
        bnftMdStrDt: String?,
        bnftMdEndDt: String?,
        advrtStmt: String?,
        advrtStmtEndDt: String?,
        advrtStmtStrDt: String?,
        reviewQty: String?,
        reviewStar: String?,
        wishQty: String?,
        appPrdDtlUrl: String?,
        appPrdImgUrl: String?,
        appBrandUrl: String?,
        prdType: String?,
        ordQty: Int,
        bestDt: String?,
        position: Int,
        state: Int,
        mdPosition: Int,
        recmEmblemImgUrl: String?,
        dispDesc: String?,
        recmDispDesc: String?,
        comp_prd_no: String?,
        comp_prd_img: String?
    ) : this() {
        this.prdNo = prdNo
        this.siteCd = siteCd
        this.prdCd = prdCd
        this.prdNm = prdNm
        this.prdImg = prdImg
        this.brandNm = brandNm
        this.brandNo = brandNo
        this.brandCd = brandCd
        this.adltCertYn = adltCertYn
        this.normPrc = normPrc
        this.selPrc = selPrc
        this.dcPrcPc = dcPrcPc
        this.dcPrcMc = dcPrcMc
        this.dcPrcApp = dcPrcApp
        this.totRatePc = totRatePc
        this.totRateMc = totRateMc
        this.totRateApp = totRateApp
        this.cpnYnPc = cpnYnPc
        this.cpnYnMc = cpnYnMc
        this.cpnYnApp = cpnYnApp
        this.dlvFreeAmt = dlvFreeAmt
        this.dlvFreeYnPc = dlvFreeYnPc
        this.dlvFreeYnMc = dlvFreeYnMc
        this.dlvFreeYnApp = dlvFreeYnApp
        this.icnNm = icnNm
        this.decoWord = decoWord
        this.decWordStrDt = decWordStrDt
        this.decWordEndDt = decWordEndDt
        this.eblmNm = eblmNm
        this.eblmImg = eblmImg
        this.eblmStrDt = eblmStrDt
        this.eblmEndDt = eblmEndDt
        this.bnftMdTxt = bnftMdTxt
        this.bnftMdStrDt = bnftMdStrDt
        this.bnftMdEndDt = bnftMdEndDt
        this.advrtStmt = advrtStmt
        this.advrtStmtEndDt = advrtStmtEndDt
        this.advrtStmtStrDt = advrtStmtStrDt
        this.reviewQty = reviewQty
        this.reviewStar = reviewStar
        this.wishQty = wishQty
        this.appPrdDtlUrl = appPrdDtlUrl
        this.appPrdImgUrl = appPrdImgUrl
        this.appBrandUrl = appBrandUrl
        this.prdType = prdType
        this.ordQty = ordQty
        this.bestDt = bestDt
        this.position = position
        this.state = state
        this.mdPosition = mdPosition
        this.recmEmblemImgUrl = recmEmblemImgUrl
        this.dispDesc = dispDesc
        this.recmDispDesc = recmDispDesc
        this.comp_prd_no = comp_prd_no
        this.comp_prd_img = comp_prd_img
    }

    // The primary constructor is empty, so the product crosses a Parcel as its JSON.
    companion object : Parceler<RecommendMLProductDTO> {
        /**
         * Built on the first write or create and reused after that. serializeNulls writes null
         * properties as explicit nulls. Without it, a comp_prd_no of null would be left out of the
         * JSON and come back from create as its "" default.
         */
        private val parcelAdapter by lazy {
            Moshi.Builder().build().adapter(RecommendMLProductDTO::class.java).serializeNulls()
        }

        /**
         * flags is not used; the object goes into the Parcel as a single string, so write and
         * create must stay in step on this one-string layout.
         */
        override fun RecommendMLProductDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Reads back the string written above. If readString returns null, or the JSON is the
         * literal null, the !! operators throw NullPointerException. Malformed JSON makes fromJson
         * throw instead.
         */
        override fun create(parcel: Parcel): RecommendMLProductDTO =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
