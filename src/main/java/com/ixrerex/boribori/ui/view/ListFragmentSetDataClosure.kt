/*
 * Sticky-header listener whose b hides a header's top divider line, and whose a does nothing.
 */
package com.ixrerex.boribori.ui.view

import android.view.View
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener
import com.ixrerex.boribori.R
import com.ixderex.common.ext.gone
import com.ixderex.common.logD

class ListFragmentSetDataClosure : StickyHeaderListener {
    override fun a(view: View?, position: Int) {
    }

    override fun b(headerView: View, position: Int) {
        // A missing view makes !! throw; the catch logs it and the line stays visible.
        try {
            headerView.findViewById<View>(R.id.view_filter_top_line)!!.gone()
        } catch (e: Exception) {
            logD("headerView.findViewById<View>(R.id.view_filter_top_line) TypeCastException or NPE")
        }
    }
}
