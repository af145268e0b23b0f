/*
 * Opens a brand page and sends a GA4 brand tag when an item in the fourth row of a
 * DisplayHolderBf037 block is tapped. A qualifying lift is hit-tested, the child's adapter
 * position is wrapped onto holder.fourthItems, and that item's brandLink goes to
 * Utils.startWebViewWithRef. Tag fields are then built from the same item plus the fixed
 * constructor values and passed to Utils.sendGA4LocalDBBrandTagging. Context, view models, dsCode
 * and the list come from the holder at tap time.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderBf037FourthRowTouchListener(
    private val categoryCode: String?,
    private val holder: DisplayHolderBf037,
    private val label: String?,
    private val section: String?,
    private val linkCode: String?,
    private val rank: Int,
    private val analytics: FirebaseAnalytics?,
    private val tag: String?
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // Only an ACTION_UP that does not end a drag is acted on, so drags are not treated as taps.
        // A row the user can't drag (an auto-scrolled one) also reads as dragging when a tap stops
        // its scroll, so there a lift always counts as a tap.
        if (event.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // Coordinates are cut to whole pixels first, e.g. y = 48.9 becomes 48.0.
            val child = rv.findChildViewUnder(event.x.toInt().toFloat(), event.y.toInt().toFloat())

            if (child != null) {
                val position = rv.getChildAdapterPosition(child)
                // No adapter position means nothing to open, so the lift is left to the
                // RecyclerView.
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }

                val newCategoryCode = Utils.getGnbPageType(categoryCode)

                // Positions wrap by modulo, e.g. 5 items and position 12 give item 2 and slot 18;
                // an empty list cannot be used here.
                val fourthItems = holder.fourthItems
                // The page opens before the try, so only the tagging below is guarded.
                Utils.startWebViewWithRef(
                    holder.context,
                    fourthItems[position % fourthItems.size].brandLink,
                    label, section,
                    holder.dataStoreViewModel,
                    newCategoryCode, "", holder.dsCode
                )

                try {
                    // Empty link codes are sent as null.
                    val code = if ("" == linkCode) null else linkCode
                    val name =
                        holder.context.getString(R.string.display_tagging_name)
                    val index = rank + 1
                    // Slots of the fourth row start at 16
                    val slot = (position % fourthItems.size) + 16

                    // Only the first product is read; an empty prdList throws, is reported below,
                    // and no tag is sent.
                    val itemBrandCd =
                        fourthItems[position % fourthItems.size].prdList?.get(0)?.brandCd

                    val cd = if ("0" == itemBrandCd) null
                    else fourthItems[position % fourthItems.size].prdList?.get(0)?.brandCd

                    // An empty brand name is sent as null.
                    val nm = if ("" == fourthItems[position % fourthItems.size].brandNm) null
                    else fourthItems[position % fourthItems.size].brandNm
                    val type =
                        holder.context.getString(R.string.display_tagging_type)

                    Utils.sendGA4LocalDBBrandTagging(
                        analytics, code, name, label, index, slot,
                        cd, nm, type, tag, holder.context, holder.dataStoreViewModel,
                        holder.mainViewModel, BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )
                } catch (e: Exception) {
                    // The failure is reported and swallowed; the tap still counts as handled.
                    CrashReporter.reportException(e, "DisplayHolderBf037_4 FirebaseAnalytics Exception", e)
                }

                // The RecyclerView now takes the lift, and the tapped child gets a cancel rather
                // than a click.
                return true
            }

        }
        // Every other event passes through, so scrolling works as usual.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
