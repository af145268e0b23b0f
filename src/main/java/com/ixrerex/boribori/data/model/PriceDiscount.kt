/*
 * Holds price and rate ranges for a discount; either may be null.
 */
package com.ixrerex.boribori.data.model

data class PriceDiscount(
    var price : Range? = null,
    var rate : Range? = null
)
