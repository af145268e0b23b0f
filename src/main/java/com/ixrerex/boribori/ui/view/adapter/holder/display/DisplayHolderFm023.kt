/*
 * Turns one corner item into a looping, horizontally paged banner carousel with a page counter, a
 * "more" button and a timed auto-advance. bindItem takes the detail list of the item's first
 * content group and wraps each entry with its index for the pager adapter. It then logs one
 * promotion-view analytics event, builds the adapter and hands off to setupBanner. setupBanner
 * sets up paging visuals, jumps to a far-off start position, registers a page callback that
 * refreshes the counter and selects neighbouring entries, and arms an auto-scroll runnable tied to
 * window attachment. The handler, runnable and callback are kept in fields so that each new bind
 * removes the previous ones before adding its own.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BigBannerDetailData
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListPositionModel
import com.ixrerex.boribori.data.model.MoreDataModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderFm023Binding
import com.ixrerex.boribori.ui.common.BannerPageTransformer
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class DisplayHolderFm023(
    private var binding: ItemHolderFm023Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val tag: String?,
    var onMoreClickListener: ClickInterface.OnMoreClickListener
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Built in bindItem before setupBanner runs; the page callback, playItem and the auto-scroll
     * runnable all read it, so none of them may run before the first bind.
     */
    private lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Replaced on every bind; playItem indexes it with the pager position taken modulo the
     * adapter's data size.
     */
    private var details: List<DetailList> = mutableListOf()
    /**
     * Auto-scroll posts go to this main-thread handler, and removeCallbacksAndMessages(null) drops
     * every pending post on it, including any left by an earlier bind.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null
    /**
     * Kept so the next bind of this holder can unregister it before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        adapterPosition: Int,
        displayCount: Int,
        clickEventName: String?,
        viewEventName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        // Assigned first because updatePageCounter, called later in setupBanner, reads it.
        this.context = context
        val moduleName = item.cornerList.cornerTitle
        val screenName = item.cornerList.dispCornerNm
        val pageName = item.cornerList.cornerDesc

        // Casts corner item 0 to CornerGroupList and reads its first content's detail list; a
        // different type or an empty content list throws here, outside the try below.
        details =
            (CornerItemGetter.getCornerItem(item, 0) as CornerGroupList)
                .cornerContentList[0].detailList

        val bannerItems = ArrayList<BaseModel>()
        val itemListBundle = ArrayList<Bundle>()

        // Every banner gets its page before the promotion events, which a failure may cut short.
        for (i in details.indices) bannerItems.add(DetailListPositionModel(details[i], i, item.viewType))
        try {
            for (i in details.indices) {
                // Strips tags and newlines for the creative name, so "<b>Sale</b>\n50%" becomes
                // "Sale50%".
                val removeHtmlTag = details[i].textCont
                    .replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")
                    .replace("\n".toRegex(), "")

                val image_url = details[i].imgNm
                val bundle = Bundle()
                // A planNo of "0" and an empty dispDesc are stored as null, so the event carries
                // no id or name for that banner.
                bundle.putString("promotion_id", if ("0" == details[i].planNo) null else details[i].planNo)
                bundle.putString("promotion_name", if ("" == details[i].dispDesc) null else details[i].dispDesc)
                bundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, removeHtmlTag)
                bundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, screenName)
                bundle.putString("index", (i + 1).toString())
                bundle.putString("item_image_url", image_url)
                // The partner id falls back to "b_hybrid_m" when the application has no mnmCode or
                // an empty one.
                var mnmCode = BoriApplication.getInstance().mnmCode
                if (mnmCode == null || mnmCode == "") {
                    mnmCode = "b_hybrid_m"
                }
                bundle.putString("partner_id", mnmCode)
                bundle.putString("platform_type", "Mobile_Android")

                itemListBundle.add(bundle)
                // A single view_promotion event is logged on the last loop pass, and it carries
                // every bundle gathered for the banners.
                val bundleAll = Bundle()
                bundleAll.putString("currency", "KRW")
                // The JSON covers all bundles gathered so far and is rebuilt on every pass, but
                // only the final pass's copy is logged.
                val itemsJson =
                    Gson().toJson(itemListBundle, object : TypeToken<ArrayList<Bundle>>() {}.type)
                // Long item lists are stored in prefs and only referenced by key in the event
                if (itemsJson.length > 200) {
                    val prefKey = "items"
                    // Every bind writes to the same "items" key, so a later long list overwrites
                    // an earlier one.
                    putBundleString(prefKey, "pref:$itemsJson")
                    bundleAll.putString("items", "pref:$prefKey")
                } else {
                    bundleAll.putString("items", itemsJson)
                }

                // With an empty details list the loop never runs and no event is logged.
                if (mFirebaseAnalytics != null && i == details.lastIndex) {
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, bundleAll)
                }
            }
        } catch (e: Exception) {
            // Banner pages were added before the try, so the carousel still shows after an
            // analytics failure.
            CrashReporter.reportException(e, "DisplayHolderFm023 FirebaseAnalytics VIEW_PROMOTION Exception", e)
        }

        vpAdapter = DisplayVpAdapter(
            bannerItems,
            true,
            true,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            clickEventName,
            viewEventName,
            mFirebaseAnalytics,
            moduleName,
            screenName,
            pageName,
            adapterPosition,
            tag
        )
        setupBanner(screenName, pageName)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageCounter(current: Int, total: Int) {
        val incPageCounter = binding.incPageCounter
        // Both counts are padded to two digits, e.g. 3 of 12 shows "03" and "12"; values of 100 or
        // more stay unpadded.
        incPageCounter.tvCurrentCount.text = current.toString().padStart(2, '0')
        incPageCounter.tvTotalCount.text = total.toString().padStart(2, '0')

        // The counter and more button are hidden when there are no banners.
        incPageCounter.clBannerMore.isVisible = total > 0
        // New layout params replace the old ones on each call: 22dp high, constrained bottom and
        // end, with the end margin from calcWidthUnits(30 of 360) and a 10dp bottom margin.
        incPageCounter.clBannerMore.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            Utils.dpToPx(context, 22f)
        ).apply {
            bottomToBottom = AppResources.id.ne
            endToEnd = AppResources.id.ne
            setMargins(0, 0, Utils.calcWidthUnits(context, 30f, 360f), Utils.dpToPx(context, 10f))
        }
    }

    private fun setupBanner(screenName: String?, pageName: String?) {
        val viewPager = binding.vpBanner
        viewPager.adapter = vpAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeping three pages on each side laid out lets the transformer show the neighbouring
        // banners peeking in.
        viewPager.offscreenPageLimit = 3

        val pageMargin = Utils.calcWidthUnits(viewPager.context, 1f, 360f)
        val pageOffset = Utils.calcWidthUnits(viewPager.context, 10.5f, 360f)
        viewPager.setPageTransformer(BannerPageTransformer(pageMargin, pageOffset))

        // ViewPager2's first child is its internal RecyclerView; side padding with clipping turned
        // off lets adjacent pages draw inside that padding.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.apply {
            clipToPadding = false
            clipChildren = false
            setPadding(pageOffset, 0, pageOffset, 0)
        }

        // Start far from zero so the banner can be scrolled in both directions
        val startPosition = details.size * 100
        viewPager.setCurrentItem(startPosition, false)

        // Maps the virtual pager position back to a data index. An empty details list maps to 0.
        val currentIndex = if (vpAdapter.getDataSize() > 0) startPosition % vpAdapter.getDataSize() else 0
        // Both non-empty branches give the position code plus one, e.g. code 2 shows page 3.
        val currentPage = if (vpAdapter.getDataSize() == 0) 0
        else if (vpAdapter.getDetailListPositionCode(currentIndex) == 0) 1
        else vpAdapter.getDetailListPositionCode(currentIndex) + 1
        vpAdapter.setCurrentPosition(0)
        updatePageCounter(currentPage, vpAdapter.getDataSize())

        // More Click listener
        binding.incPageCounter.clBannerMore.setOnSingleClickListener {
            onMoreClickListener.onMoreClick(
                MoreDataModel(
                    ViewType.BM_FM_023.ordinal,
                    viewPager.context.resources.getString(AppResources.string.J0),
                    screenName,
                    pageName,
                    adapterPosition,
                    data = BigBannerDetailData(details, ViewType.BM_FM_023.ordinal)
                )
            )
        }

        // With more than one item, the pages on either side of the start are set unselected,
        // wrapping to the other end when they fall outside the item count.
        if (viewPager.getAdapter() != null && viewPager.getAdapter()
                ?.getItemCount()!! > 1
        ) {
            val adapter: RecyclerView.Adapter<*> = viewPager.getAdapter()!!
            var nextItem: Int = startPosition + 1
            var prevItem: Int = startPosition - 1
            if (nextItem >= adapter.getItemCount()) {
                nextItem = 0
            }
            if (prevItem < 0) {
                prevItem = adapter.getItemCount() - 1
            }
            vpAdapter.setItemSelected(binding.vpBanner, nextItem, false)
            vpAdapter.setItemSelected(binding.vpBanner, prevItem, false)
        }
        // The callback from a previous bind is unregistered before the new one is registered.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Example: with 5 entries, position 503 maps to index 3, and the counter shows
                // that entry's position code plus one.
                val currentIndex = position % vpAdapter.getDataSize()
                val currentPage = if (vpAdapter.getDetailListPositionCode(currentIndex) == 0) 1
                else vpAdapter.getDetailListPositionCode(currentIndex) + 1
                updatePageCounter(currentPage, vpAdapter.getDataSize())

                if (viewPager.getAdapter() != null && viewPager.getAdapter()?.getItemCount()!! > 1
                ) {
                    val adapter: RecyclerView.Adapter<*> = viewPager.getAdapter()!!
                    val currentItem: Int = viewPager.getCurrentItem()
                    var nextItem: Int = currentItem + 1
                    var prevItem: Int = currentItem - 1
                    if (nextItem >= adapter.getItemCount()) {
                        nextItem = 0
                    }
                    if (prevItem < 0) {
                        prevItem = adapter.getItemCount() - 1
                    }
                    // Neighbours are set unselected before the current page is selected, so only
                    // the visible item ends up selected.
                    playItem(nextItem, false)
                    playItem(prevItem, false)
                    playItem(currentItem, true)
                }
            }
        }
        viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Clears posts from an earlier bind; removing the same listener object before adding it
        // keeps only one registration.
        handler.removeCallbacksAndMessages(null)
        binding.vpBanner.removeOnAttachStateChangeListener(attachListener)
        // Advances one page every 5000 ms and re-posts itself only while there is more than one
        // entry, so a single banner never auto-scrolls.
        autoScrollRunnable = object : Runnable {
            override fun run() {
                if (vpAdapter.getDataSize() > 1) {
                    binding.vpBanner.currentItem = binding.vpBanner.currentItem + 1
                    handler.postDelayed(this, 5000)
                }
            }
        }
        binding.vpBanner.addOnAttachStateChangeListener(attachListener)
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    private fun playItem(position: Int, isSelected: Boolean) {
        // Only entries that have shortForms and a vodTyp of "A" are toggled; the others are left
        // alone.
        if (details.get(position % vpAdapter.getDataSize()).shortForms != null && "A".equals(
                details.get(position % vpAdapter.getDataSize()).vodTyp
            )
        ) {
            vpAdapter.setItemSelected(binding.vpBanner, position, isSelected)
        }
    }

    /**
     * Attaching starts the 5-second auto-scroll cycle, and detaching drops every pending post so
     * the carousel stops advancing while off-window.
     */
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            autoScrollRunnable?.let { handler.postDelayed(it, 5000) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            handler.removeCallbacksAndMessages(null)
        }

    }

    /**
     * Set at the top of bindItem and used for dp and width-unit conversions in updatePageCounter.
     */
    private lateinit var context: Context
}
