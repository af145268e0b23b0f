/*
 * Supplies a three-page ViewPager2 of navigation tabs, with category, brand and event fragments.
 * FragmentStateAdapter builds each one when its page is needed. Only the category page receives
 * the navigation listener passed in as context.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbBrandFragment
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbCategoryFragment
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbEventFragment

class LnbViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val categoryItems: ArrayList<LnbItem>?,
    private val subCategoryItems: ArrayList<LnbItem>?,
    private val brandItems: ArrayList<BrandItem>?,
    private val gnbItems: ArrayList<GnbList>?,
    private val context: LnbCategoryFragment.NavigationListener
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Fixed at three pages, matching the branches in createFragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Position 0 gets the category, subcategory and gnb lists, and 1 gets the brands. Any
        // later position becomes the event tab, which is created with an empty string.
        return when (position) {
            0 -> LnbCategoryFragment.newInstance(categoryItems, subCategoryItems, gnbItems, context)
            1 -> LnbBrandFragment.newInstance(brandItems)
            else -> LnbEventFragment.newInstance("")
        }
    }
}
