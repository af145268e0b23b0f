package com.ixrerex.boribori.data.model

/**
 * Which rows of a dropdown corner (GS_053 keyword ranking, GS_054 brands) are open, kept app-wide under the corner's
 * [key] so that the state outlives a recycled holder.
 */
data class DropdownOpenItem(
    val selectedIndexes: MutableList<Int>,
    val key: String
)
