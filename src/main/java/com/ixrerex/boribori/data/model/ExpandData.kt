/*
 * Carries expand state flags plus an optional list position and category number.
 */
package com.ixrerex.boribori.data.model

data class ExpandData(
    var isExpandState: Boolean = false,
    var isRequiredExpand: Boolean = false,
    var position: Int? = null,
    var categoryNo: String? = null,
)
