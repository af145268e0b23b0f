/*
 * Turns a finger lift on the fourth row's RecyclerView into a brand tap. The touched child's
 * adapter position is wrapped onto holder.fourthItems. That item's brandUrl is opened through
 * Utils.startWebViewWithRef, and then a GA4 brand tagging event is sent with the item's slot
 * number. The holder supplies the items, context, view models and groupKey, so it must hold its
 * fourth-row data before taps arrive.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderCh007FourthRowTouchListener(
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
     * Returning true lets this listener take the gesture away from the children, so the lift
     * causes one navigation here. Returning false leaves the event to the RecyclerView.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Only finger lifts are handled. Everything else falls through to the RecyclerView, so
        // scrolling keeps working.
        // A lift that ends a drag is no tap. A row the user can't drag (an auto-scrolled one) also
        // reads as dragging when a tap stops its scroll, so there a lift always counts as a tap.
        if (e.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // touch coordinates are truncated to whole pixels before the lookup
            val child = rv.findChildViewUnder(e.x.toInt().toFloat(), e.y.toInt().toFloat())
            if (child != null) {
                val itemPosition = rv.getChildAdapterPosition(child)
                // The position is taken modulo the list size, so positions past the end wrap: with
                // 5 items, position 23 maps to item 3. An empty fourthItems makes the % throw
                // ArithmeticException.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    val category = Utils.getGnbPageType(
                        categoryCode
                    )
                    // Navigation runs before tagging, so a tagging failure below can't keep the
                    // page from opening.
                    Utils.startWebViewWithRef(
                        holder.context,
                        holder.fourthItems[itemPosition % holder.fourthItems.size].brandInfo?.brandUrl,
                        title,
                        slotName,
                        holder.dataStoreViewModel,
                        category,
                        "",
                        holder.groupKey
                    )

                    try {
                        // The slot is 1-based and offset by 16, so item 3 is reported as 19; the
                        // first, second and third row listeners use offsets 1, 6 and 11. A brandCd
                        // of "0", an empty name and an empty tagValue are sent as null.
                        Utils.sendGA4LocalDBBrandTagging(
                            analytics,
                            tagValue.takeIf { "" != tagValue },
                            holder.context.getString(R.string.brand_tagging_event),
                            title,
                            index + 1,
                            itemPosition % holder.fourthItems.size + 16,
                            holder.fourthItems[itemPosition % holder.fourthItems.size].brandInfo?.brandCd.takeIf { "0" != holder.fourthItems[itemPosition % holder.fourthItems.size].brandInfo?.brandCd },
                            holder.fourthItems[itemPosition % holder.fourthItems.size].brandInfo?.mainNmKr.takeIf { "" != holder.fourthItems[itemPosition % holder.fourthItems.size].brandInfo?.mainNmKr },
                            holder.context.getString(R.string.brand_tagging_label),
                            source,
                            holder.context,
                            holder.dataStoreViewModel,
                            holder.mainViewModel,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        // Only tagging errors are caught, and the tap is still consumed after one.
                        CrashReporter.reportException(e, "DisplayHolderCh007_4 FirebaseAnalytics Exception", e)
                    }

                    return true
                }
            }
        }
        return false
    }

    /**
     * Left empty, so nothing after an intercepted lift is acted on.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
