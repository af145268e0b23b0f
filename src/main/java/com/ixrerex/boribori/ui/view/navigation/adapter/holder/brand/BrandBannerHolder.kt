/*
 * Shows a horizontal banner carousel that snaps to one banner per swipe, with a dot indicator,
 * infinite looping and a five-second auto-scroll. A tap on a banner is tagged to analytics before
 * its link opens in a web activity. bindItem builds the inner list adapter, whose per-row callback
 * runs bindBannerItem. It also installs a scroll listener that maps the snapped position to a dot
 * and writes that dot to SingletonData.columnCount. The scroll listener and the auto-scroll job
 * are kept across binds so that each rebind replaces them instead of stacking them.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.data.model.BrandBannerData
import com.ixrerex.boribori.data.model.BrandBannerItem
import com.ixrerex.boribori.databinding.ItemBrandBannerBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandBannerBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.ext.setupInfiniteScroll
import com.ixderex.common.ext.startAutoScroll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class BrandBannerHolder(private var binding: ItemHolderBrandBannerBinding) : BaseViewHolder<BrandBannerData>(binding) {
    private val snapHelper = PagerSnapHelper()
    /**
     * Kept so the next bind can remove it before adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Handle to the running auto-scroll coroutine, or null when it is stopped.
     */
    var autoScrollJob: Job? = null

    override fun setHighlighted(holder: Boolean) {}
    /**
     * Fills one banner cell, where rowIdx is the cell's position in the inner list and columnIdx
     * comes from the outer bind.
     */
    fun bindBannerItem(
        columnIdx: Int,
        analytics: FirebaseAnalytics?,
        context: Context,
        pageTitle: String?,
        binding: ItemBrandBannerBinding,
        model: BrandBannerItem,
        rowIdx: Int
    ) {
        binding.ivBanner.loadImage(model.imageUrlApp)
        binding.tvTopTitle.text = model.textCont
        binding.tvBottomTitle.text = model.textCont2

        // The match ignores case: "BK" gives black, while "wh" and any other value give white.
        val color = when(model.fontColor.lowercase()) {
            "bk" -> Color.BLACK
            "wh" -> Color.WHITE
            else -> Color.WHITE
        }

        binding.tvTopTitle.setTextColor(color)
        binding.tvBottomTitle.setTextColor(color)

        // A tap anywhere on the cell, not only on the image, runs the tagging and the navigation.
        binding.root.setOnSingleClickListener {
            onBannerClick(columnIdx, rowIdx, model, analytics, context, pageTitle, it)
        }
    }

    private fun onBannerClick(columnIdx: Int, rowIdx: Int, model: BrandBannerItem, analytics: FirebaseAnalytics?, context: Context, pageTitle: String?, it: View) {
        try {
            // The indices are shifted to start at 1. For example, columnIdx 0 and rowIdx 2 give
            // imgRowNumber 1, imgColumnNumber 3 and an imgName ending in "_bn3".
            val imgRowNumber = columnIdx + 1
            val imgColumnNumber = rowIdx + 1

            val imgName = model.dispDesc + "_bn$imgColumnNumber"
            // Stays empty if converting prdNo throws, so the tagging still runs.
            var prdCode = ""

            try {
                prdCode = model.prdNo.toString()
            } catch (e: Exception) {
            }

            Utils.sendGA4LocalDBProductTagging(
                analytics,
                model.cornerTitle,
                context.getString(AppResources.string.tagging_action_name),
                imgName,
                imgRowNumber,
                imgColumnNumber,
                prdCode,
                model.dispDesc,
                context.getString(AppResources.string.tagging_action),
                pageTitle,
                context,
                null,
                null,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            // Tagging errors are only logged, and the navigation below runs either way.
            CrashLogger.logException("DisplayHolderBf026 FirebaseAnalytics Exception", e)
        }

        // This sits outside the try, so a tap still opens the link when analytics failed.
        Utils.startWebActivity(context, model.connUrl, "", "", BoriApplication.getInstance().environment)
    }

    /**
     * Cancels the auto-scroll coroutine and clears the handle, and does nothing when no loop is
     * running.
     */
    fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    override fun bindItem(
        context: Context,
        items: List<BrandBannerData>,
        item: BrandBannerData,
        columnIdx: Int,
        rowIdx: Int,
        dynamicPageCode: String?,
        pageTitle: String?,
        analytics: FirebaseAnalytics?
    ) {
        // The inner adapter's bind callback runs with the row binding as receiver, which is passed
        // on as binding, and with the row position as rowIdx.
        val adapter = BasicListAdapter<BrandBannerItem, ItemBrandBannerBinding>(
            { inflater, parent, attachToParent ->
                ItemBrandBannerBinding.inflate(inflater, parent, attachToParent)
            },
            { model, position -> bindBannerItem(
                columnIdx = columnIdx,
                analytics = analytics,
                context = context,
                pageTitle = pageTitle,
                binding = this,
                model = model,
                rowIdx = position) },
            true
        )

        with(binding) {
            with(rvBanner) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                // The snap helper settles one banner per swipe, and the listener below uses it to
                // find the centred banner.
                snapHelper.attachToRecyclerView(this)
            }

            // 배너 indicatior 설정
            lvIndicator.visibility = if (item.list.size > 1) View.VISIBLE else View.GONE
            // The dot count is capped at 10, so 14 banners give 10 dots and only the first 10
            // banners are submitted below.
            val indicatorCount = if (item.list.size > 10) 10 else item.list.size
            lvIndicator.setSelection(indicatorCount, 0)

            with(rvBanner) {
                // Each bind replaces the listener added by the previous bind.
                scrollListener?.let { removeOnScrollListener(it) }
                scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                            val snapView = snapHelper.findSnapView(recyclerView.layoutManager)
                            val position = recyclerView.layoutManager!!.getPosition(snapView!!)
                            // The snapped adapter position wraps onto a dot, so with 10 dots
                            // position 23 gives index 3.
                            val index = position % indicatorCount

                            if (index != -1) {
                                // Shared global state that other code can read as the current
                                // banner index.
                                SingletonData.columnCount = index
                                // This passes the same capped count used at setup, so the dot
                                // count stays the same once scrolling starts.
                                binding.lvIndicator.setSelection(indicatorCount, index)

                                // Posted so the refresh runs after this scroll callback returns,
                                // not inside it.
                                binding.rvBanner.post {
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                addOnScrollListener(scrollListener!!)

                // Only the first 10 banners are shown, and infinite scroll below is set up with
                // the same capped count.
                adapter.submitList(item.list.take(10))

                // Starts at position indicatorCount, which the modulo above maps to dot 0.
                scrollToPosition(indicatorCount)
                setupInfiniteScroll(indicatorCount)

                // Cancels any loop left from an earlier bind, so a recycled holder never runs two
                // auto-scrolls.
                autoScrollJob?.cancel()
                autoScrollJob = null
                // Each bind starts a new Main-dispatcher scope. Only the stored Job can stop it,
                // through stopAutoScroll or the next bind.
                autoScrollJob = startAutoScroll(5000L, CoroutineScope(Dispatchers.Main))
            }
        }
    }
}
