/*
 * Groups two position records keyed by category number: one flat index, or a list-and-item index
 * pair.
 */
package com.ixrerex.boribori.data.model

sealed class IndexModel {
    data class IndexItem(
        var categoryNo: String? = null,
        var index: Int? = null,
    )

    data class IndexListItem(
        var categoryNo: String? = null,
        var listIndex: Int? = null,
        var itemIndex: Int? = null
    )
}
