/*
 * Pairs a position with a category number; both start null.
 */
package com.ixrerex.boribori.data.model

data class PositionItem(
    var position : Int? = null,
    var categoryNo : String? = null
)
