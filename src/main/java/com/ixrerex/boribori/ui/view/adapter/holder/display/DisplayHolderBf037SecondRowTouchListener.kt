/*
 * Handles taps on the second row of a DisplayHolderBf037 block by opening the tapped brand's page
 * and logging a GA4 brand tag. The tapped child is found on a qualifying lift, and its adapter
 * position is wrapped onto holder.secondItems to pick the item. That item's brandLink is opened
 * via Utils.startWebViewWithRef. Its product and name, with the constructor values, then feed
 * Utils.sendGA4LocalDBBrandTagging. The holder's list and context are read at tap time.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderBf037SecondRowTouchListener(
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
        // Only ACTION_UP is acted on, and not while the row is being dragged, so scrolling
        // gestures do not open links.
        // A row the user can't drag (an auto-scrolled one) also reads as dragging when a tap stops
        // its scroll, so there a lift always counts as a tap.
        if (event.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // The hit test runs on whole pixels, e.g. x = 120.7 is tested as 120.0.
            val child = rv.findChildViewUnder(event.x.toInt().toFloat(), event.y.toInt().toFloat())
            if (child != null) {
                val position = rv.getChildAdapterPosition(child)
                // A child with no adapter position is skipped, leaving the lift to the
                // RecyclerView.
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                val newCategoryCode = Utils.getGnbPageType(categoryCode)

                // The modulo wraps the adapter position onto this list, e.g. 5 items and position
                // 12 give item 2 and slot 8; the list must not be empty.
                val secondItems = holder.secondItems

                // The page opens first and outside the try, so a tagging error cannot block it.
                Utils.startWebViewWithRef(
                    holder.context,
                    secondItems[position % secondItems.size].brandLink,
                    label, section,
                    holder.dataStoreViewModel, newCategoryCode, "", holder.dsCode
                )

                try {
                    // An empty link code is sent as null.
                    val code = if ("" == linkCode) null else linkCode
                    val name =
                        holder.context.getString(R.string.display_tagging_name)
                    // rank 0 is sent as index 1.
                    val index = rank + 1
                    // Slots of the second row start at 6
                    val slot = (position % secondItems.size) + 6

                    // Only the first product is read; an empty prdList throws and is caught, so no
                    // tag is sent.
                    val itemBrandCd =
                        secondItems[position % secondItems.size].prdList?.get(0)?.brandCd

                    // A brand code of "0" is sent as null.
                    val cd = if ("0" == itemBrandCd) null
                    else secondItems[position % secondItems.size].prdList?.get(0)?.brandCd

                    val nm = if ("" == secondItems[position % secondItems.size].brandNm) null
                    else secondItems[position % secondItems.size].brandNm
                    val type =
                        holder.context.getString(R.string.display_tagging_type)

                    Utils.sendGA4LocalDBBrandTagging(
                        analytics, code, name, label, index, slot,
                        cd, nm, type, tag, holder.context, holder.dataStoreViewModel,
                        holder.mainViewModel, BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )

                }catch (e: Exception){
                    CrashReporter.reportException(e, "DisplayHolderBf037_2 FirebaseAnalytics Exception", e)
                }
                // Returning true makes the RecyclerView take the lift, so the child gets a cancel
                // instead of a click.
                return true
            }

        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
