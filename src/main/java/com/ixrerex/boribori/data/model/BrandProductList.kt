/*
 * Brand details plus the brand's products; productList has no default, so every construction must
 * supply it.
 */
package com.ixrerex.boribori.data.model

data class BrandProductList(
    var brandCd: String? = null,
    var mainNmKr: String? = null,
    var brandImage: String? = null,
    var brandDesc: String? = null,
    var brandUrl: String? = null,
    var productList: List<BestProductDTO>?,
)
