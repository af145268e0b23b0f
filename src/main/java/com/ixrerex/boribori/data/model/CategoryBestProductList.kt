/*
 * Holds one brand's header fields and its product hits; only detailList has no default, though it
 * may be null.
 */
package com.ixrerex.boribori.data.model

class CategoryBestProductList(
    var brandCd: String? = null,
    var mainNmKr: String? = null,
    var brandImage: String? = null,
    var brandDesc: String? = null,
    var brandUrl: String? = null,
    var totalCount: Int? = 0,
    var detailList: List<Hits>?
)
