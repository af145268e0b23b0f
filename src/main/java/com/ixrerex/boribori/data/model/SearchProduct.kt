/*
 * Pairs a search term with an optional product type code and the time it was built, read from
 * System.currentTimeMillis. The one-argument constructor leaves the code null.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SearchProduct {
    val searchProduct: String
    val createTime: Long
    val prdTypCd: String?

    constructor(searchProduct: String) {
        this.searchProduct = searchProduct
        createTime = System.currentTimeMillis()
        prdTypCd = null
    }

    constructor(searchProduct: String, prdTypCd: String?) {
        this.searchProduct = searchProduct
        this.prdTypCd = prdTypCd
        createTime = System.currentTimeMillis()
    }
}
