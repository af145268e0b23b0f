/*
 * Immutable event holding a type string and an optional category number.
 */
package com.ixrerex.boribori.data.model

data class MessageEvent(val type: String, val categoryNo: String?)
