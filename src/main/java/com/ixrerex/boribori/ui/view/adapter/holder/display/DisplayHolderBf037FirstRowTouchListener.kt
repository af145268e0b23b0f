/*
 * Turns a tap on the first row of a DisplayHolderBf037 block into a brand page open and a GA4
 * brand tag. On a qualifying lift it finds the tapped child and maps its adapter position onto
 * holder.firstItems. It opens that item's brandLink through Utils.startWebViewWithRef, then builds
 * the tag from the same item and the constructor values. The holder's list, context, view models
 * and dsCode are read fresh on each tap.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderBf037FirstRowTouchListener(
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

        // Only ACTION_UP is acted on, and not while the row is being dragged, so a scroll or fling
        // opens nothing.
        // A row the user can't drag (an auto-scrolled one) also reads as dragging when a tap stops
        // its scroll, so there a lift always counts as a tap.
        if (event.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // The hit test uses whole pixels, e.g. x = 120.7 is tested as 120.0.
            val child = rv.findChildViewUnder(event.x.toInt().toFloat(), event.y.toInt().toFloat())
            if (child != null) {
                val position = rv.getChildAdapterPosition(child)
                // A child with no adapter position is passed over, and the lift goes on to the
                // RecyclerView.
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                val newCategoryCode = Utils.getGnbPageType(categoryCode)

                // The modulo below wraps any adapter position onto this list, e.g. with 5 items
                // position 12 picks item 2 and slot 3; the list must not be empty.
                val firstItems = holder.firstItems

                // Navigation runs before and outside the try, so a tagging failure cannot stop the
                // page from opening.
                Utils.startWebViewWithRef(
                    holder.context,
                    firstItems[position % firstItems.size].brandLink,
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
                    // Slots of the first row start at 1
                    val slot = (position % firstItems.size) + 1


                    // Only the first product is read; an empty prdList throws here, the catch
                    // reports it and no tag is sent.
                    val itemBrandCd =
                        firstItems[position % firstItems.size].prdList?.get(0)?.brandCd

                    // A brand code of "0" is sent as null.
                    val cd = if ("0" == itemBrandCd) null
                    else firstItems[position % firstItems.size].prdList?.get(0)?.brandCd

                    val nm = if ("" == firstItems[position % firstItems.size].brandNm) null
                    else firstItems[position % firstItems.size].brandNm
                    val type =
                        holder.context.getString(R.string.display_tagging_type)

                    Utils.sendGA4LocalDBBrandTagging(
                        analytics, code, name, label, index, slot,
                        cd, nm, type, tag, holder.context, holder.dataStoreViewModel,
                        holder.mainViewModel, BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )

                } catch (e: Exception) {
                    CrashReporter.reportException(e, "DisplayHolderBf037_1 FirebaseAnalytics Exception", e)
                }
                // Returning true makes the RecyclerView take the lift, so the tapped child gets a
                // cancel instead of handling a click.
                return true
            }
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

}
