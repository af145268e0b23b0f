/*
 * Holds a filter tab's label and whether it is selected; both fields are mutable.
 */
package com.ixrerex.boribori.data.model

data class FilterTabData(var name: String, var isSelected: Boolean)
