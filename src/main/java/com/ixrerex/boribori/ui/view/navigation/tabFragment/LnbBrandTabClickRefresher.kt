/*
 * Redraws the whole brand list through notifyDataSetChanged whenever a brand holder reports a tab
 * click, and ignores both the clicked item and the selected tab type.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import com.ixrerex.boribori.data.model.Brand
import com.ixrerex.boribori.ui.view.navigation.adapter.BrandRvAdapter
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandMyHolder

/**
 * 브랜드 탭 클릭리스너
 */
class LnbBrandTabClickRefresher(val adapter: BrandRvAdapter) : BrandMyHolder.OnTabClickListener {
    override fun onTabClick(item: Brand, selectedTabType: String) {
        adapter.notifyDataSetChanged()
    }
}
