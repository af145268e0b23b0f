/*
 * Sorts values by their GenderList declaration order; any value that is not a GenderList fails the
 * cast.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.util.GenderList

class FilterDialogGenderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as GenderList).ordinal, (b as GenderList).ordinal)
}
