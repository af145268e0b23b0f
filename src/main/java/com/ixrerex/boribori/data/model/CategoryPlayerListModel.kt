package com.ixrerex.boribori.data.model

/**
 * Bundles one category's players with their start positions; isFirstSetting is carried as given
 * and not checked here.
 */
data class CategoryPlayerListModel(
    var categoryNo: String?,
    var playerModelList: List<PlayerModel>,
    var startPositions: List<Int>,
    var isFirstSetting: Boolean
)
