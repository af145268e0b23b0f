/*
 * Sorts brands by brandNm when useBrandNm is true, else by brandEnNm, in the names' natural order.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import com.ixrerex.boribori.data.model.SearchBrand

/**
 * 브랜드 정렬
 */
class LnbBrandFragmentBrandNameComparator(val useBrandNm: Boolean) : java.util.Comparator<SearchBrand> {
    override fun compare(o1: SearchBrand, o2: SearchBrand): Int {
        // A null name sorts before any non-null name.
        return compareValues(
            if (useBrandNm) o1.brandNm else o1.brandEnNm,
            if (useBrandNm) o2.brandNm else o2.brandEnNm
        )
    }
}
