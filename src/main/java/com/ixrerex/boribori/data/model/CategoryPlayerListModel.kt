/*
 * Groups a category number with its mutable player models, start positions and first-setting flag.
 */
package com.ixrerex.boribori.data.model

data class CategoryPlayerListModel(
    var categoryNo: String?,
    var playerModelList: MutableList<PlayerModel>,
    var startPositions: MutableList<Int>,
    var isFirstSetting: Boolean
)
