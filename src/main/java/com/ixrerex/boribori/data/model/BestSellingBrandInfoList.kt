/*
 * Holds one brand's display fields, a total count defaulting to 0, and a required list of Hits.
 */
package com.ixrerex.boribori.data.model

class BestSellingBrandInfoList(
        var brandCd: String? = null,
        var mainNmKr: String? = null,
        var brandImage: String? = null,
        var brandDesc: String? = null,
        var brandUrl: String? = null,
        var totalCount: Int? = 0,
        var detailList: List<Hits>?
)
