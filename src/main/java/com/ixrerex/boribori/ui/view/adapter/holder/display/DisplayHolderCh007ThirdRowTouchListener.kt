/*
 * Converts a finger lift on the third row's RecyclerView into opening a brand page. The
 * lifted-over child's adapter position is reduced modulo holder.thirdItems.size to pick the item.
 * The item's brandUrl goes to Utils.startWebViewWithRef, and then the tap is logged as a GA4 brand
 * tagging event with its slot number. The holder's thirdItems, context, view models and groupKey
 * are read at tap time, so they reflect the latest bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderCh007ThirdRowTouchListener(
        private val categoryCode: String?,
        private val holder: DisplayHolderCh007,
        private val title: String?,
        private val slotName: String?,
        private val tagValue: String?,
        private val index: Int,
        private val analytics: FirebaseAnalytics?,
        private val source: String?
) : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * Intercepting by returning true hands the gesture to this listener and keeps children from
     * also reacting to the lift.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Non-lift actions are never intercepted, which keeps the row scrollable.
        // A lift that ends a drag is no tap. A row the user can't drag (an auto-scrolled one) also
        // reads as dragging when a tap stops its scroll, so there a lift always counts as a tap.
        if (e.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // touch coordinates are truncated to whole pixels before the lookup
            val child = rv.findChildViewUnder(e.x.toInt().toFloat(), e.y.toInt().toFloat())
            if (child != null) {
                val itemPosition = rv.getChildAdapterPosition(child)
                // The wrap means a position of 12 with 5 items selects item 2. An empty thirdItems
                // makes the % throw ArithmeticException, so the row must hold items.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    val category = Utils.getGnbPageType(
                        categoryCode
                    )
                    // Opening the page comes first, and the try block below covers only tagging.
                    Utils.startWebViewWithRef(
                        holder.context,
                        holder.thirdItems[itemPosition % holder.thirdItems.size].brandInfo?.brandUrl,
                        title,
                        slotName,
                        holder.dataStoreViewModel,
                        category,
                        "",
                        holder.groupKey
                    )

                    try {
                        // Third-row slots are offset by 11, so item 2 is logged as 13. index is
                        // sent 1-based. The brand code "0", an empty brand name and an empty
                        // tagValue are each replaced by null.
                        Utils.sendGA4LocalDBBrandTagging(
                            analytics,
                            tagValue.takeIf { "" != tagValue },
                            holder.context.getString(R.string.brand_tagging_event),
                            title,
                            index + 1,
                            itemPosition % holder.thirdItems.size + 11,
                            holder.thirdItems[itemPosition % holder.thirdItems.size].brandInfo?.brandCd.takeIf { "0" != holder.thirdItems[itemPosition % holder.thirdItems.size].brandInfo?.brandCd },
                            holder.thirdItems[itemPosition % holder.thirdItems.size].brandInfo?.mainNmKr.takeIf { "" != holder.thirdItems[itemPosition % holder.thirdItems.size].brandInfo?.mainNmKr },
                            holder.context.getString(R.string.brand_tagging_label),
                            source,
                            holder.context,
                            holder.dataStoreViewModel,
                            holder.mainViewModel,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        // The error is reported and swallowed, and the lift is still consumed.
                        CrashReporter.reportException(e, "DisplayHolderCh007_3 FirebaseAnalytics Exception", e)
                    }

                    return true
                }
            }
        }
        return false
    }

    /**
     * Empty, so an intercepted gesture gets no further handling.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
