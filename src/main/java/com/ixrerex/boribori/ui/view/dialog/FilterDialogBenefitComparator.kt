/*
 * Sorts values by their BenefitList declaration order; any value that is not a BenefitList fails
 * the cast.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.util.BenefitList

class FilterDialogBenefitComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as BenefitList).ordinal, (b as BenefitList).ordinal)
}
