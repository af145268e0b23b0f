package com.ixrerex.boribori.ui.view.adapter.holder.filter

/**
 * Orders lists by the depth of their first element, which must be a CategoryFilterItem. An empty list
 * or any other element type throws. compareValues places null first.
 */
class CategoryFilterHolderOnBindComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = ((o1 as List<*>).first() as FilterModel.CategoryFilterItem).depth
        val b = ((o2 as List<*>).first() as FilterModel.CategoryFilterItem).depth
        return compareValues(a, b)
    }
}
