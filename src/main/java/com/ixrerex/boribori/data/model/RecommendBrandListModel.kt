/*
 * Pairs one brand's product model with a view type, which getValue reports through BaseModel.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class RecommendBrandListModel(
  var brandPrdModel: RecommendBrandModel,
  private var viewType: Int
) : BaseModel {
  override fun getValue(): Int = viewType
}
