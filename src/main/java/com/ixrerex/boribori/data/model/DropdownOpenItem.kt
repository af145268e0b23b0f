package com.ixrerex.boribori.data.model

/**
 * Which brands (by position) are open in a ranking corner's dropdown, kept per corner key in SingletonData.
 */
data class DropdownOpenItem(
    val selectedIndexes: MutableList<Int>,
    val key: String
)
