/*
 * Carries a nullable scroll position that defaults to 0 and a nullable category number string.
 */
package com.ixrerex.boribori.data.model

data class ScrollData(
   val position : Int? = 0,
   val categoryNo : String? = null
)
