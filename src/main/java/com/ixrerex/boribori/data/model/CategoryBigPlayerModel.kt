/*
 * Pairs a category number with an optional PlayerModel; both fields may be null.
 */
package com.ixrerex.boribori.data.model

data class CategoryBigPlayerModel(
    var categoryNo: String?,
    var bigPlayerModel: PlayerModel?
)
