/*
 * Holds a brand code and that brand's product list; either may be null.
 */
package com.ixrerex.boribori.data.model

data class RecommendBrandModel(
  var brandCd: String? = null,
  var brandPrdList: MutableList<Source>? = mutableListOf()
)
