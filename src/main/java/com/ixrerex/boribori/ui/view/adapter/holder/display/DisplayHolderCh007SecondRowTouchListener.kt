/*
 * Handles taps on the second row's RecyclerView by reading only finger lifts. The child under the
 * lift gives an adapter position, which is wrapped onto holder.secondItems. The brand's URL is
 * opened first, and a GA4 brand tagging event with the row's slot number is sent after it. Every
 * value beyond the constructor arguments comes from the holder, whose secondItems must already be
 * filled when the user taps.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderCh007SecondRowTouchListener(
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
     * A true result intercepts the gesture so child views get no click for this lift. A false
     * result leaves every other event untouched.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Only ACTION_UP triggers navigation, so drags and scrolls are left to the RecyclerView.
        // A lift that ends a drag is no tap. A row the user can't drag (an auto-scrolled one) also
        // reads as dragging when a tap stops its scroll, so there a lift always counts as a tap.
        if (e.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // touch coordinates are truncated to whole pixels before the lookup
            val child = rv.findChildViewUnder(e.x.toInt().toFloat(), e.y.toInt().toFloat())
            if (child != null) {
                val itemPosition = rv.getChildAdapterPosition(child)
                // The modulo wraps positions beyond the list: with 4 items, position 9 gives item
                // 1. The list must hold at least one item, since % by zero throws
                // ArithmeticException.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    val category = Utils.getGnbPageType(
                        categoryCode
                    )
                    // The page opens before tagging starts, so an error in the tagging block can't
                    // cancel navigation.
                    Utils.startWebViewWithRef(
                        holder.context,
                        holder.secondItems[itemPosition % holder.secondItems.size].brandInfo?.brandUrl,
                        title,
                        slotName,
                        holder.dataStoreViewModel,
                        category,
                        "",
                        holder.groupKey
                    )

                    try {
                        // The second row's slots start at 6, so item 1 is reported as 7. index is
                        // sent 1-based. A brandCd equal to "0" becomes null, and so do an empty
                        // mainNmKr and an empty tagValue.
                        Utils.sendGA4LocalDBBrandTagging(
                            analytics,
                            tagValue.takeIf { "" != tagValue },
                            holder.context.getString(R.string.brand_tagging_event),
                            title,
                            index + 1,
                            itemPosition % holder.secondItems.size + 6,
                            holder.secondItems[itemPosition % holder.secondItems.size].brandInfo?.brandCd.takeIf { "0" != holder.secondItems[itemPosition % holder.secondItems.size].brandInfo?.brandCd },
                            holder.secondItems[itemPosition % holder.secondItems.size].brandInfo?.mainNmKr.takeIf { "" != holder.secondItems[itemPosition % holder.secondItems.size].brandInfo?.mainNmKr },
                            holder.context.getString(R.string.brand_tagging_label),
                            source,
                            holder.context,
                            holder.dataStoreViewModel,
                            holder.mainViewModel,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        // A tagging exception is only reported; the method still returns true.
                        CrashReporter.reportException(e, "DisplayHolderCh007_2 FirebaseAnalytics Exception", e)
                    }

                    return true
                }
            }
        }
        return false
    }

    /**
     * No body is needed, since the intercepted lift is the gesture's last event.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
