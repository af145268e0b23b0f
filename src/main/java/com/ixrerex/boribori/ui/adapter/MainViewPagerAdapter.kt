package com.ixrerex.boribori.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainViewPagerAdapter
(
    private val activity: FragmentActivity,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    // Returns the instance already held in the list instead of building one; position must lie in
    // 0 until fragments.size.
    override fun createFragment(position: Int): Fragment = fragments[position]

    // After recreation the pager shows the fragments the FragmentManager restored (tag "f" + item id), not the list's.
    fun getCurrentFragment(position:Int): Fragment =
        activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]

}
