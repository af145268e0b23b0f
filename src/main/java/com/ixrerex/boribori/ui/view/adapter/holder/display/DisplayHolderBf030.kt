/*
 * Shows a horizontally paged, looping carousel of brand banners with a page indicator. bindItem
 * builds a new BasicListAdapter for each banner list, attaches a PagerSnapHelper and replaces the
 * previous scroll listener. After each settled swipe, the listener maps the snapped position back
 * to a banner index, stores that index in SingletonData and updates the indicator. Tapping a
 * banner sends a GA4 brand tag and then opens the banner URL. startAutoScroll and stopAutoScroll
 * share autoScrollJob, so only one auto-scroll coroutine runs per holder.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandBannerItem
import com.ixrerex.boribori.data.model.BrandBannerListData
import com.ixrerex.boribori.databinding.ItemBrandBannerBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandBannerBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewHolderAutoScroll
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.ext.isNullOrEmpty
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.setupInfiniteScroll
import com.ixderex.common.ext.startAutoScroll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
class DisplayHolderBf030(
    private var binding: ItemHolderBrandBannerBinding,
    private var screenName: String?,
) : BaseViewHolder<BrandBannerListData>(binding), ViewHolderAutoScroll {

    /**
     * A single snap helper is reused on every bind, because PagerSnapHelper returns early when
     * attached again to the same RecyclerView. The scroll listener also uses it to find the
     * current page.
     */
    private var snapHelper: PagerSnapHelper = PagerSnapHelper()
    private lateinit var bannerAdapter: BasicListAdapter<BrandBannerItem, ItemBrandBannerBinding>
    /**
     * Null means no auto-scroll is running; both auto-scroll methods cancel the job before setting
     * it back to null.
     */
    var autoScrollJob: Job? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    override fun bindItem(
        context: Context,
        extraData: List<BrandBannerListData>,
        item: BrandBannerListData,
        position: Int,
        columnCount: Int,
        key: String?,
        pageName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // Only true when there are two or more banners. It goes to the adapter, and the same test
        // drives lvIndicator's visibility.
        val showIndicator = item.list.size > 1
        bannerAdapter = BasicListAdapter(
            ItemBrandBannerBinding::inflate,
            { item, bannerPosition ->
                    val binding = this
                // Inside this block, binding is the banner row's ItemBrandBannerBinding (the
                // lambda receiver) and item is one BrandBannerItem, which shadow the holder's
                // binding and the corner item.
                binding.ivBanner.loadImage(item.imageUrlApp)
                binding.tvTopTitle.text = Utils.replaceBrWithBl(item.textCont)
                binding.tvBottomTitle.text = Utils.replaceBrWithBl(item.textCont2)

                // The code is lowercased first, so "BK" gives black; "wh" and any other value give
                // white.
                val color: Int = when (item.fontColor.lowercase()) {
                    "bk" -> Color.BLACK
                    "wh" -> Color.WHITE
                    else -> Color.WHITE
                }

                val bottomTitle = Utils.replaceBrWithBl(item.textCont2)
                // Visibility is set in both directions, so a reused row never keeps the previous
                // banner's bottom-title state.
                if (!bottomTitle.isNullOrEmptyCheck()) {
                    binding.tvBottomTitle.visible()
                }
                bottomTitle.isNullOrEmpty {
                    binding.tvBottomTitle.gone()
                }

                binding.tvTopTitle.setTextColor(color)
                binding.tvBottomTitle.setTextColor(color)

                binding.root.setOnSingleClickListener {
                    try {
                        // Positions are 1-based in tagging: with cornerDesc "main", the third
                        // banner (bannerPosition 2) gives "main_bn3", and the holder position is
                        // likewise sent plus one.
                        val action = "${item.cornerDesc}_bn${bannerPosition + 1}"
                        // A planNo of "0" and an empty dispDesc are sent as null rather than as
                        // literal values.
                        Utils.sendGA4LocalDBBrandTagging(
                            firebaseAnalytics,
                            item.cornerTitle,
                            context.getString(R.string.brand_banner_tagging),
                            action,
                            position + 1,
                            bannerPosition + 1,
                            if (item.planNo == "0") null else item.planNo,
                            if (item.dispDesc == "") null else item.dispDesc,
                            screenName,
                            pageName,
                            context,
                            null,
                            null,
                            BoriApplication.instance.linkKey,
                            BoriApplication.instance.environment
                        )
                    } catch (e: Exception) {
                        // A tagging failure is only logged, so navigation below still runs.
                        CrashLogger.logException("DisplayHolderBf030 FirebaseAnalytics Exception", e)
                    }
                    // Runs on every tap, whether or not the tagging succeeded.
                    Utils.startWebActivity(context, item.connUrl, "", "", BoriApplication.instance.environment)
                }
            },
            showIndicator
        )

        binding.rvBanner.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }
        snapHelper.attachToRecyclerView(binding.rvBanner)

        binding.lvIndicator.visibility = if (item.list.size > 1) View.VISIBLE else View.GONE
        // The indicator count is capped at 10 to match the at most 10 banners submitted below; for
        // 14 banners this becomes setSelection(10, 0).
        binding.lvIndicator.setSelection(if (item.list.size > 10) 10 else item.list.size, 0)

        // Each bind replaces the listener added by the previous bind.
        scrollListener?.let { binding.rvBanner.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when a swipe has settled, so the indicator changes once per page and
                // not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                    val snapView = snapHelper.findSnapView(recyclerView.layoutManager)!!
                    // The modulo turns a looping adapter position into a banner index: with 5
                    // banners, position 17 becomes 2.
                    val pos = recyclerView.layoutManager!!.getPosition(snapView) % item.list.size
                    // getPosition can return RecyclerView.NO_POSITION (-1), and in Kotlin -1 % n
                    // stays -1, so this test skips that case.
                    if (-1 != pos) {
                        SingletonData.columnCount = pos
                        binding.lvIndicator.setSelection(item.list.size, pos)
                        // The refresh is posted so it runs after this scroll callback returns, not
                        // while RecyclerView is still dispatching it.
                        binding.rvBanner.post { bannerAdapter.notifyDataSetChanged() }
                    }
                }
            }
        }
        scrollListener = listener
        binding.rvBanner.addOnScrollListener(listener)

        // Only the first 10 banners reach the adapter.
        bannerAdapter.submitList(item.list.take(10))
        // Starting at an index equal to the banner count lets the user swipe backwards as well;
        // the listener's modulo maps it to banner 0, so with 4 banners index 4 gives 0.
        binding.rvBanner.scrollToPosition(item.list.size)
        binding.rvBanner.setupInfiniteScroll(item.list.size)
    }

    override fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    override fun startAutoScroll() {
        // Skips auto-scroll when there are fewer than two banners. Before the first bind the
        // adapter is uninitialized, so this guard does not stop the scroll.
        if (::bannerAdapter.isInitialized && bannerAdapter.itemCount < 2) return
        autoScrollJob?.cancel()
        autoScrollJob = null
        // The previous job is cancelled first, so repeated calls never leave two coroutines
        // advancing the same list.
        autoScrollJob = binding.rvBanner.startAutoScroll(
            5_000,
            CoroutineScope(Dispatchers.Main)
        )
    }
}
