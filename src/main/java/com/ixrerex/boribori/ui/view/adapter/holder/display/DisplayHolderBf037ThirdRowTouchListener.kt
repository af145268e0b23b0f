/*
 * Opens the tapped brand's page and sends a GA4 brand tag for the third row of a
 * DisplayHolderBf037 block. On a qualifying lift it finds the child under the finger and wraps its
 * adapter position onto holder.thirdItems. It passes that item's brandLink to
 * Utils.startWebViewWithRef, then tags the same item through Utils.sendGA4LocalDBBrandTagging,
 * using the fixed constructor values. The holder supplies the list, context, view models and
 * dsCode on every tap.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.util.Utils

class DisplayHolderBf037ThirdRowTouchListener(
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
        // Only ACTION_UP is acted on, and not while the row is being dragged, so drags are ignored.
        // A row the user can't drag (an auto-scrolled one) also reads as dragging when a tap stops
        // its scroll, so there a lift always counts as a tap.
        if (event.action == MotionEvent.ACTION_UP && (rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING || rv.layoutManager?.canScrollHorizontally() == false)) {
            // Whole-pixel hit test, e.g. x = 120.7 is tested as 120.0.
            val child = rv.findChildViewUnder(event.x.toInt().toFloat(), event.y.toInt().toFloat())
            if (child != null) {
                val position = rv.getChildAdapterPosition(child)

                // With no adapter position there is no item to open, so the lift is passed on.
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }

                val newCategoryCode = Utils.getGnbPageType(categoryCode)

                // Positions wrap by modulo, e.g. 5 items and position 12 give item 2 and slot 13;
                // the list must hold at least one item.
                val thirdItems = holder.thirdItems
                // Navigation comes before the try, so a failed tag never stops the page from
                // opening.
                Utils.startWebViewWithRef(
                    holder.context,
                    thirdItems[position % thirdItems.size].brandLink,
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
                    // Slots of the third row start at 11
                    val slot = (position % thirdItems.size) + 11

                    // Only the first product is read; an empty prdList throws here, the catch
                    // reports it and no tag is sent.
                    val itemBrandCd =
                        thirdItems[position % thirdItems.size].prdList?.get(0)?.brandCd

                    val cd = if ("0" == itemBrandCd) null
                    else thirdItems[position % thirdItems.size].prdList?.get(0)?.brandCd

                    // An empty brand name is sent as null.
                    val nm = if ("" == thirdItems[position % thirdItems.size].brandNm) null
                    else thirdItems[position % thirdItems.size].brandNm
                    val type =
                        holder.context.getString(R.string.display_tagging_type)

                    Utils.sendGA4LocalDBBrandTagging(
                        analytics, code, name, label, index, slot,
                        cd, nm, type, tag, holder.context, holder.dataStoreViewModel,
                        holder.mainViewModel, BoriApplication.instance.linkKey,
                        BoriApplication.instance.environment
                    )

                } catch (e: Exception) {
                    CrashReporter.reportException(e, "DisplayHolderBf037_3 FirebaseAnalytics Exception", e)
                }
                // Taking the lift sends the tapped child a cancel, so it does not also act on the
                // tap as a click.
                return true

            }

        }
        // All other events reach the RecyclerView unchanged.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

}
