/*
 * Defines the preset price bands offered as filters, each with a display label and min/max bounds,
 * plus a CUSTOM entry; findItem maps a stored min/max pair back to its preset.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

enum class PriceRangeFilter(
    val label: String,
    val minPrice: Int,
    val maxPrice: Int
) {
    BELOW_10000(
        label = "1만원 이하",
        minPrice = 0,
        maxPrice = 10000
    ),
    FROM_10000_TO_30000(
        label = "1만원 ~ 3만원",
        minPrice = 10000,
        maxPrice = 30000
    ),
    FROM_30000_TO_50000(
        label = "3만원 ~ 5만원",
        minPrice = 30000,
        maxPrice = 50000
    ),
    FROM_50000_TO_100000(
        label = "5만원 ~ 10만원",
        minPrice = 50000,
        maxPrice = 100000
    ),
    ABOVE_100000(
        label = "10만원 이상",
        minPrice = 100000,
        maxPrice = 0
    ),
    CUSTOM(
        label = "직접입력",
        minPrice = 0,
        maxPrice = 0
    );

    companion object {
        /**
         * Returns the first entry, in declaration order, whose bounds both match exactly. For
         * example, (10000, 30000) gives FROM_10000_TO_30000, (100000, 0) gives ABOVE_100000, (0,
         * 0) gives CUSTOM, and a pair not listed, such as (0, 20000), gives null.
         */
        fun findItem(min: Int, max: Int): PriceRangeFilter? {
            return entries.find {
                it.minPrice == min && it.maxPrice == max
            }
        }
    }
}
