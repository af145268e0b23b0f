package com.ixderex.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Returns the given Fragment instances as they are, so the list order fixes which page shows which
 * fragment.
 */
class MainViewPagerAdapter(private val activity: FragmentActivity, private val fragments: ArrayList<Fragment>) : FragmentStateAdapter(activity){
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getCurrentFragment(index: Int): Fragment {
        // After recreation the pager shows the fragments the FragmentManager restored (tag "f" + item id), not the list's.
        return activity.supportFragmentManager.findFragmentByTag("f${getItemId(index)}") ?: fragments[index]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
