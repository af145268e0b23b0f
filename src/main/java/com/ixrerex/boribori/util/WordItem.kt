/*
 * Mutable holder pairing a text with its position and a total size.
 */
package com.ixrerex.boribori.util

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class WordItem(
    var text: String,
    var position: Int,
    var totalSize: Int
)
