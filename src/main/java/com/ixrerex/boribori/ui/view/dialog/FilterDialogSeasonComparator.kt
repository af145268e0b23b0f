package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.util.SeasonList

/**
 * Orders season entries by enum declaration order; a non-SeasonList element throws
 * ClassCastException.
 */
class FilterDialogSeasonComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as SeasonList).ordinal, (b as SeasonList).ordinal)
}
