/*
 * Describes one popular keyword with its counts and hits; only detailList has no default and must
 * be passed.
 */
package com.ixrerex.boribori.data.model

class PopularKeywordProductList(
        var id: Int = 0,
        var keyword: String? = null,
        var count: Int = 0,
        var weight: Int = 0,
        var range: String? = null,
        var detailList: List<Hits>?,
        var productList: List<Source>? = null
)
