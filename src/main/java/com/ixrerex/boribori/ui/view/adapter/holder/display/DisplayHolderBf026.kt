/*
 * Shows a corner's first content list as a horizontal banner pager of at most five pages, with a
 * two-digit page counter and optional timed auto-scroll. bindItem hides the whole root when there
 * is nothing to show. Otherwise it builds a BasicViewPagerAdapter whose per-page binder is the
 * companion bindItemAdapter, which fills text and image and wires each click to analytics and a
 * web view. A page callback keeps the pager position between one and two list lengths so the user
 * can keep swiping in both directions. startAutoScroll and stopAutoScroll own a coroutine job that
 * advances the pager every five seconds until one of them cancels it.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ItemHolderBf026Binding
import com.ixrerex.boribori.databinding.ProductBf026Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewHolderAutoScroll
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.adapter.BasicViewPagerAdapter
import com.ixderex.common.ext.dpToPx
import com.ixderex.common.ext.isNullOrEmpty
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.toSafeColor
import com.ixderex.common.logD
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Besides binding, implements ViewHolderAutoScroll; its auto-scroll job is not tied to any
 * lifecycle and runs until stopAutoScroll or a later startAutoScroll cancels it.
 */
@Suppress("UNCHECKED_CAST")
class DisplayHolderBf026(
    private var binding: ItemHolderBf026Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val tag: String?
) : BaseViewHolder<CornerListModel>(binding), ViewHolderAutoScroll {

    lateinit var context: Context
    lateinit var adapter: DisplayVpAdapter
    /**
     * Holds the full detail list from the last bind, not the five-item slice shown in the pager.
     */
    var details: List<DetailList> = mutableListOf()
    /**
     * Created only by a bind with at least one detail, so startAutoScroll checks isInitialized
     * before reading its item count.
     */
    private lateinit var bannerAdapter: BasicViewPagerAdapter<DetailListModel, ProductBf026Binding>
    /**
     * Kept between binds so the callback registered for the previous item can be removed before a
     * new one is added.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun setHighlighted(highlighted: Boolean) {}

    override fun bindItem(
        context: Context,
        cornerList: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        vehicleIndex: Int,
        categoryCode: String?,
        beitemGroupCd: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // Assumes the first corner item is a CornerGroupList with at least one content list;
        // another type fails the cast and an empty content list throws on index 0.
        val corners = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        details = corners.cornerContentList[0].detailList
        // At most the first five details become pages, so both counters below never exceed 05.
        val newList: MutableList<DetailListModel> = details.take(5).map {
            DetailListModel(it, item.viewType)
        }.toMutableList()
        val firstLine = item.cornerList.cornerTitle
        val secondLine = item.cornerList.dispCornerDesc
        val thirdLine = item.cornerList.dispCornerCd

        // With no details the root is collapsed and its bottom padding cleared so the row takes no
        // space; the pager and its callback stay as the previous bind left them.
        if (newList.isEmpty()) {
            binding.clRoot.updatePadding(bottom = 0)
            binding.clRoot.gone()
            return
        } else {
            binding.clRoot.updatePadding(bottom = 35f.dpToPx())
            binding.clRoot.visible()
        }
        val hasMoreThanOne = newList.size > 1
        // Each page is bound through the companion bindItemAdapter with this holder as receiver,
        // so clicks use this holder's view models and tag plus the corner lines captured here.
        bannerAdapter = BasicViewPagerAdapter(
            ProductBf026Binding::inflate, hasMoreThanOne,
            { pageBinding, detailListModel, clickPosition ->
                bindItemAdapter(categoryCode, position, thirdLine, firebaseAnalytics, beitemGroupCd, context, this, firstLine, secondLine, pageBinding, detailListModel, clickPosition)
            }
        )
        bannerAdapter.submitList(newList)
        binding.vpBanner.apply {
            // The previous bind's callback is removed before the pager moves, so its list size
            // no longer jumps the pager or writes the counter.
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            adapter = bannerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            if (newList.size > 1) {
                // Jumping to index size without animation opens the pager at the first item of the
                // middle copy; with 4 items it opens at position 4. The new callback is not
                // registered yet, so the counter is set by hand below.
                setCurrentItem(newList.size, false)
                binding.llIndicator.visible()
            } else {
                // A single page shows no counter, and the callback's wrap branch does nothing for
                // it.
                binding.llIndicator.gone()
            }
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Shows the index within the list plus one, padded below 10; with 5 items,
                    // position 7 gives 7 % 5 = 2 and shows 03.
                    binding.tvSelectCount.text = if(position%newList.size > 8) (position%newList.size+1).toString() else "0${(position%newList.size+1)}"
                    // Jump back into the middle copy of the list so paging never reaches an end
                    if(newList.isNullOrEmpty() || newList.size < 2) {
                        // nothing to wrap around
                    } else if(position < newList.size) {
                        // Positions below size move forward one list length and positions from
                        // twice the size move back, keeping the pager in [size, 2*size); with 3
                        // items, position 2 becomes 5 and position 6 becomes 3.
                        setCurrentItem(position + newList.size, false)
                    } else if (position >= newList.size * 2) {
                        setCurrentItem(position - newList.size, false)
                    }
                }
            }
            registerOnPageChangeCallback(pageCallback!!)
        }
        // Matches the start position size, whose index modulo size is 0.
        binding.tvSelectCount.text = "01"
        // Uses the same padding as the counter; with the five-page cap this always shows a leading
        // 0, such as 05.
        binding.tvTotalCount.text = if(newList.size > 9) newList.size.toString() else "0${(newList.size)}"
    }



    override fun stopAutoScroll() {
        logD("stopAutoScroll. BF_026")
        job?.cancel()
    }

    private var job: Job? = null

    override fun startAutoScroll() {
        // Only a bound single-page banner returns early; before any non-empty bind the loop still
        // starts.
        if (::bannerAdapter.isInitialized && bannerAdapter.itemCount < 2) {
            logD("startAutoScroll. but BF026 bannerAdapter.itemCount < 2")
            return
        }
        logD("startAutoScroll. BF_026")
        job?.cancel()
        // Cancelling first keeps at most one loop per holder; the fresh main-thread scope means
        // nothing else stops this job.
        job = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                delay(5000)
                // Moves one page forward every five seconds; the page callback then wraps the
                // position back into the middle copy.
                binding.vpBanner.currentItem = binding.vpBanner.currentItem + 1
                binding.vpBanner.setCurrentItem(binding.vpBanner.currentItem, true)
            }
        }
    }

    companion object {
        /** Binds one banner page; a tap opens its link and sends the brand tagging. */
        @JvmStatic
        fun bindItemAdapter(categoryCode: String?, position: Int, thirdLine: String, firebaseAnalytics: FirebaseAnalytics?, beitemGroupCd: String?, context: Context, holder: DisplayHolderBf026, firstLine: String?, secondLine: String, pageBinding: ProductBf026Binding, detailListModel: DetailListModel?, clickPosition: Int) = holder.run {
            // Built per page bind and captured by the click listener; the analytics call sits in a
            // try, so a failure is logged and the web view still opens.
            val onItemClick = {
                    item: DetailListModel, clickPosition: Int ->
                val mappedCode = Utils.getGnbPageType(categoryCode)
                try {
                    // For example, corner code C1 and clickPosition 0 give C1_bn1.
                    val firebaseTagStr = thirdLine + "_bn" + (clickPosition + 1)
                    // A plan number of 0 and an empty display description are sent as null rather
                    // than as those values.
                    val beItemCd = if("0" == item.detailList.planNo) null else item.detailList.planNo
                    val bePreviousItemCd = if("" == item.detailList.dispDesc) null else item.detailList.dispDesc
                    val tagStr = context.getString(AppResources.string.brand_tag_name)
                    Utils.sendGA4LocalDBBrandTagging(firebaseAnalytics, firstLine, tagStr, firebaseTagStr, position + 1, clickPosition+1, beItemCd, bePreviousItemCd, tag, beitemGroupCd, context, dataStoreViewModel, mainViewModel, BoriApplication.instance.linkKey, BoriApplication.instance.environment)
                } catch (e: Exception) {
                    CrashLogger.logException("DisplayHolderBf026 FirebaseAnalytics Exception", e)
                }
                Utils.startWebViewWithRef(context, item.detailList.connUrl, thirdLine, secondLine,
                    dataStoreViewModel, mappedCode, "", tag)
            }
            pageBinding.run {
                // A null page model leaves the page binding untouched.
                detailListModel ?: return@run
                val imageUrl = detailListModel.detailList.imageUrl
                // The image is loaded only for a non-empty URL; otherwise the image view is not
                // changed here.
                if (!imageUrl.isNullOrEmptyCheck()) {
                    ivImage.loadImage(imageUrl!!)
                }
                tvTitle.text = Utils.replaceBrWithBs(detailListModel.detailList.textCont)
                // Title and subtitle both take their color from textCont4.
                tvTitle.setTextColor(detailListModel.detailList.textCont4.toSafeColor())
                tvSubTitle.text = Utils.replaceBrWithBs(detailListModel.detailList.textCont2)
                val subTitle = Utils.replaceBrWithBs(detailListModel.detailList.textCont2)
                // Visibility is set both ways because page views are reused: a non-empty subtitle
                // shows the view and an empty one hides it.
                if (!subTitle.isNullOrEmptyCheck()) {
                    tvSubTitle.visible()
                }
                subTitle.isNullOrEmpty {
                    tvSubTitle.gone()
                }
                tvSubTitle.setTextColor(detailListModel.detailList.textCont4.toSafeColor())

                // Sends the analytics event and opens the page link, using this page's
                // clickPosition.
                clBf026.setOnSingleClickListener {
                    onItemClick(detailListModel, clickPosition)
                }
            }
        }
    }
}
