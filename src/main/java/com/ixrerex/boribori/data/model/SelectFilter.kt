/*
 * Holds a filter's key, name and type as nullable strings.
 */
package com.ixrerex.boribori.data.model

data class SelectFilter(
    var key: String? = "",
    var name: String? = "",
    var type: String? = ""
)
