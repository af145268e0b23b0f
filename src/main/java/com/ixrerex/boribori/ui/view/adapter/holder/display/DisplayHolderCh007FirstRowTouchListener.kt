package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

/**
 * Touch listener for the first brand row: on a finger lift over an item it opens that brand's
 * page, sends a brand tagging event, and consumes the event.
 */
class DisplayHolderCh007FirstRowTouchListener(private val categoryCode: String?,
                               private val holder: DisplayHolderCh007,
                               private val title: String?,
                               private val slotName: String?,
                               private val tagValue: String?,
                               private val index: Int,
                               private val analytics: FirebaseAnalytics?,
                               private val source: String?) : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * Intercepts only a tap's final lift; everything else returns false so the RecyclerView
     * scrolls normally.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Only ACTION_UP is examined, so downs and moves pass through and the row can still be
        // scrolled.
        // A lift that ends a drag is no tap. A row the user can't drag (an auto-scrolled one) also
        // reads as dragging when a tap stops its scroll, so there a lift always counts as a tap.
        if (e.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // touch coordinates are truncated to whole pixels before the lookup
            val child = rv.findChildViewUnder(e.x.toInt().toFloat(), e.y.toInt().toFloat())
            if (child != null) {
                // Slots are one-based: with 5 items, position 7 is tagged as slot 3, and index 0
                // is sent as 1.
                val itemPosition = rv.getChildAdapterPosition(child)
                // NO_POSITION means the child is being removed or its adapter data is stale, so
                // the tap is ignored.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    // A null brandInfo opens the web view with a null URL and tags a null brand
                    // code and name.
                    val category = Utils.getGnbPageType(categoryCode)
                    // The position is taken modulo firstItems.size, so an adapter that reports
                    // more positions than items wraps back onto the list. For example, position 7
                    // with 5 items maps to item 2. An empty firstItems would throw here.
                    Utils.startWebViewWithRef(holder.context, holder.firstItems[itemPosition % holder.firstItems.size].brandInfo?.brandUrl, title, slotName, holder.dataStoreViewModel, category, "", holder.groupKey)

                    // Failures while tagging are caught and reported so that they never undo the
                    // navigation that has already started.
                    try {
                        // Positions sent are one-based. Blank tag values and names are sent as
                        // null, and so is a brand code of "0".
                        Utils.sendGA4LocalDBBrandTagging(analytics,
                                tagValue.takeIf { "" != tagValue }, holder.context.getString(R.string.brand_tagging_event), title, index + 1,
                                itemPosition % holder.firstItems.size + 1,
                                holder.firstItems[itemPosition % holder.firstItems.size].brandInfo?.brandCd.takeIf { "0" != holder.firstItems[itemPosition % holder.firstItems.size].brandInfo?.brandCd },
                                holder.firstItems[itemPosition % holder.firstItems.size].brandInfo?.mainNmKr.takeIf { "" != holder.firstItems[itemPosition % holder.firstItems.size].brandInfo?.mainNmKr },
                                holder.context.getString(R.string.brand_tagging_label), source,
                                holder.context, holder.dataStoreViewModel, holder.mainViewModel, BoriApplication.instance.linkKey, BoriApplication.instance.environment)
                    } catch (e: Exception) {
                        // The message names row 1 of Ch007 so these reports can be told apart.
                        CrashReporter.reportException(e, "DisplayHolderCh007_1 FirebaseAnalytics Exception", e)
                    }

                    // Returning true intercepts the gesture, so child views never receive this
                    // lift.
                    return true
                }
            }
        }
        // A null child, a missing position or any non-tap event leaves the touch to the
        // RecyclerView.
        return false
    }

    /**
     * Left empty because interception happens only on the final ACTION_UP, so no later event of
     * the gesture arrives.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    /**
     * Disallow requests are ignored; there is no per-gesture state to reset.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
