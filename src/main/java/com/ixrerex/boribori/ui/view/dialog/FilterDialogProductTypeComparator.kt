/*
 * Sorts values by their ProductTypeList declaration order; any value that is not a ProductTypeList
 * fails the cast.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.util.ProductTypeList

class FilterDialogProductTypeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as ProductTypeList).ordinal, (b as ProductTypeList).ordinal)
}
