package com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter

import com.ixrerex.boribori.data.model.SelectCategoryModel

/**
 * 카테고리 필터의 선택 경로(전체 > 1차 > 2차 ...) 한 칸. isSelected 인 칸이 강조된다.
 */
data class CategoryTextData(
    val category: SelectCategoryModel,
    var isSelected: Boolean = false
)
