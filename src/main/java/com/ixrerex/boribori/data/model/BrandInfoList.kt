/*
 * Nullable brand fields, with an optional list of Hits entries attached.
 */
package com.ixrerex.boribori.data.model

class BrandInfoList(
    var brandCd: String? = null,
    var mainNmKr: String? = null,
    var brandImage: String? = null,
    var brandDesc: String? = null,
    var brandUrl: String? = null,
    var detailList: List<Hits>?)
