package com.ixrerex.boribori.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainViewPagerAdapter
(
    activity: FragmentActivity,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    // Returns the instance already held in the list instead of building one; position must lie in
    // 0 until fragments.size.
    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getCurrentFragment(position:Int): Fragment = fragments[position]

}
