package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * moreUrl is the only non-nullable text field; viewType overrides the BaseModel member.
 */
class RecommendAdsProductListModel(
    var title: String?, // 코너 명칭
    var cornerName: String?, // 코너 상세명칭
    var cornerDesc: String?, // 코너 설명
    var moreUrl: String, // 더보기 URL
    var adsYn: String?, // 상단 광고 표시 여부
    var recommendProductList: List<BestProductDTO>?, // 베스트 상품 리스트
    val viewType: Int, // view type
) : BaseModel {
    override fun getValue(): Int = viewType
}