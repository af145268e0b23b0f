/*
 * Renders a horizontally scrolling strip of tabs built from a TabItem list and keeps it in step
 * with a ViewPager2. Callers hand over data with bindTabs or setTabList, then attachViewPager (or
 * setTabView) sets pageCount, empties the LinearLayout container and inflates one ItemTabBinding
 * per item, keeping tabBindings in the same order as the container's children. Page swipes flow
 * through pageChangeCallback, which folds the pager position modulo pageCount, restyles every tab
 * and scrolls the strip so the selected tab sits scrollOffset pixels from the left. Taps flow
 * through TabClickListener, which notifies OnTabClickListener and moves the pager. Selections and
 * taps also send click_navigation analytics, and every scroll reports whether the strip's right
 * end is on screen.
 */
package com.ixrerex.boribori.ui.view.common

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.TabItem
import com.ixrerex.boribori.databinding.ItemTabBinding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class MainTabScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * Distance in pixels kept between the selected tab's left edge and the strip's left edge; zero
     * until initTabWidth sets it to a third of the screen width.
     */
    private var scrollOffset = 0
    /**
     * Set only by attachViewPager and cleared by setTabView; TabClickListener checks it to decide
     * whether a tap may change the page.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Receives forwarded scroll-state, scroll and selection events, with positions already folded
     * to a tab index.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Modulus used to fold pager positions onto tab indices; it must be nonzero before the pager
     * reports any page event, or the modulo throws.
     */
    var pageCount = 0
        private set

    private lateinit var onTabClickListener: OnTabClickListener
    /**
     * Index of the tab styled as selected; updated by swipes, moveTabPager and updateTabSelection,
     * and passed to OnTabClickListener as the prior tab.
     */
    var currentTabPosition = 0
        private set
    private var positionOffset = 0f


    /**
     * View models handed to Utils.sendClickEvent; they stay null until bindTabs and are passed
     * through as they are, null included.
     */
    private var dataStoreViewModel: DataStoreViewModel? = null
    private var mainViewModel: MainViewModel? = null
    /**
     * Called on every scroll change with true when the right end of the tab row is within 10px of
     * the viewport's right edge.
     */
    var onLastItemVisibleListener: ((Boolean) -> Unit)? = null

    /**
     * Logs a Braze custom event for one specific display category number only; any failure getting
     * the instance or logging is reported to CrashReporter instead of thrown.
     */
    private fun setBraze(dispCtgrNo: String) {
        try {
            if (dispCtgrNo == "28681") {
                val braze = Braze.getInstance(BoriApplication.getInstance())
                braze.logCustomEvent("이벤트탭 진입")
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "event tab click braze error", e)
        }
    }

    /**
     * Example: a 1500px child row, a 1080px view and scrollX 420 give 1500 >= 1490, so the
     * listener gets true; nothing is reported while the row has no child.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        getChildAt(0)?.let { child ->
            val maxScroll = child.measuredWidth
            val scroll = scrollX + width
            val isLastItemVisible = scroll >= maxScroll - 10 // 10px threshold
            onLastItemVisibleListener?.invoke(isLastItemVisible)
        }
    }

    /**
     * Replaced wholesale by setTabList or bindTabs; its indices must line up with tabBindings and
     * the container's children, since styleTab and the click path index all three with one
     * position.
     */
    private var tabList = mutableListOf<TabItem>()
    private val tabBindings = mutableListOf<ItemTabBinding>()
    /**
     * Drives the strip from the pager: swipes restyle and scroll the tabs continuously, and
     * settled selections also send analytics.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Stored so onPageSelected can tell a settled selection from one reported mid-drag.
            pageScrollState = state
            pageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            // Folds adapter positions onto a tab index, e.g. with 5 tabs position 12 gives tab 2;
            // the range check below drops events that arrive before tabs exist.
            val pos = position % pageCount
            if (tabContainer.childCount == 0) return
            val actualPosition = pos
            if (actualPosition < 0 || actualPosition >= tabContainer.childCount) return
            updateTabSelection(actualPosition, positionOffset)

            val tabView: View? = tabContainer.getChildAt(actualPosition)
            // The scroll follows the swipe: a 200px tab at offset 0.5 gives (45 + 200) * 0.5 =
            // 122px added to the tab's left edge.
            val percentage = (45 + (tabView?.width ?: View(context).width)) * positionOffset
            scrollToTab(actualPosition, percentage.toInt())

            pageChangeListener?.onPageScrolled(actualPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            val pos = position % pageCount
            // Only while idle does it restyle, scroll and log; a selection reported during a drag
            // or settle is left to onPageScrolled, but the outside listener below is told either
            // way.
            if (pageScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                updateTabSelection(pos, 0f)
                scrollToTab(pos, 0)
                // Guards against a tabList shorter than pageCount; with no item, nothing is
                // logged.
                val tabItem = if (pos > -1 && tabList.size > pos) tabList[pos] else null

                if (tabItem != null) {
                    val tabName = tabItem.title
                    val dsCode = tabItem.dsCode
                    // The analytics index is 1-based, so the first tab is sent as 1.
                    val clickPosition = pos + 1
                    try {
                        Log.i("tabdev01", "FirebaseAnalytics onPageSelected clickPosition=$clickPosition")
                        Log.i("tabdev01", "FirebaseAnalytics onPageSelected tabName=$tabName")
                        val params = Bundle()
                        params.putString("click_location", dsCode)
                        params.putString("click_label", tabName)
                        params.putString("click_index", clickPosition.toString())
                        val mnmCode = BoriApplication.getInstance().mnmCode
                        // Falls back to a fixed partner id when the application's mnmCode is null
                        // or empty.
                        params.putString("partner_id", if (mnmCode.isNullOrEmpty()) "b_hybrid_m" else mnmCode)
                        params.putString("platform_type", "Mobile_Android")
                        firebaseAnalytics?.logEvent("click_navigation", params)
                    } catch (e: Exception) {
                        CrashReporter.reportException(e, "MainTabScrollLayout onPageSelected Exception", e)
                    }

                    try {
                        // Records the same navigation click through the app's own event helper; it
                        // has its own try block, so a failure here does not undo the Firebase
                        // event above and vice versa.
                        Utils.sendClickEvent(
                            context,
                            "click_navigation",
                            "",
                            "",
                            "",
                            "",
                            dsCode,
                            tabName,
                            (pos + 1).toString(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            dataStoreViewModel = dataStoreViewModel,
                            mainViewModel = mainViewModel,
                            ref = BoriApplication.getInstance().linkKey,
                            now = BoriApplication.getInstance().environment
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().log("MainTabScrollLayout setLocalDBClickEvent FirebaseAnalytics Exception dsCode=$dsCode")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            pageChangeListener?.onPageSelected(pos)
        }
    }
    private var pageScrollState = ViewPager2.SCROLL_STATE_IDLE
    private lateinit var tabContainer: LinearLayout

    private var firebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        const val DEFAULT_TAB_GAP = 8

        @JvmField
        var tabWidth: Int = 100
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Must run before any scrolling, since scrollToTab subtracts scrollOffset from every
        // target.
        initTabWidth()
        setupTabContainer(context)
    }

    private fun setupTabContainer(context: Context) {
        // Single horizontal row that holds every tab view, 44dp high with tabs aligned to its
        // bottom; the white colour set after the drawable becomes the background in its place.
        tabContainer = LinearLayout(context).apply {
            id = AppResources.id.main_tab_container
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(AppResources.drawable.bg_main_tab)
            setBackgroundColor(Color.WHITE)
            gravity = Gravity.BOTTOM
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dpToPx(context, 44f))
        }
        addView(tabContainer)
    }

    /**
     * The body runs only while scrollOffset is unset, so later calls keep the first value; on a
     * 1080px-wide screen both tabWidth and scrollOffset become 360. tabWidth lives in the
     * companion, so every instance shares it.
     */
    fun initTabWidth() {
        if (scrollOffset <= 0) {
            tabWidth = resources.displayMetrics.widthPixels / 3
            scrollOffset = tabWidth
        }
    }

    /**
     * Jumps the pager without animation and restyles every tab; the try also catches an
     * out-of-range position, which is logged with the list size instead of thrown.
     */
    fun moveTabPager(position: Int) {
        currentTabPosition = position
        viewPager?.setCurrentItem(currentTabPosition, false)
        tabBindings.forEachIndexed { index, binding ->
            styleTab(binding, index == currentTabPosition, index)
        }
        try {
            tabList[position].dispCtgrNo?.let{ setBraze(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("MainTabScrollLayout moveTabPager size=${tabList.size} position=$position")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        invalidate()
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        onTabClickListener = listener
    }

    /**
     * Replaces only the data; existing tab views stay until the next attachViewPager or setTabView
     * empties the container.
     */
    fun setTabList(tabs: MutableList<TabItem>) {
        tabList = tabs
    }

    /**
     * Rebuilds tabs for a strip with no pager: the container is emptied first so the guard in
     * addTabViews lets it inflate a fresh set, and taps then reach only OnTabClickListener.
     */
    fun setTabView(count: Int) {
        pageCount = count
        if (tabContainer.childCount > 0) {
            tabContainer.removeAllViews()
        }
        viewPager = null
        addTabViews()
    }

    /**
     * Restyles all tabs against the new position; a position that matches no binding leaves every
     * tab unselected.
     */
    fun updateTabSelection(position: Int, positionOffset: Float) {
        currentTabPosition = position
        this.positionOffset = positionOffset
        tabBindings.forEachIndexed { index, binding ->
            styleTab(binding, index == currentTabPosition, index)
        }
        invalidate()
    }

    /**
     * Out-of-range positions are ignored. The target is the tab's left edge plus the swipe offset
     * minus scrollOffset, e.g. left 700, offset 122 and scrollOffset 360 give 462;
     * HorizontalScrollView clamps it to the scrollable range, so early tabs stop at 0.
     */
    fun scrollToTab(tabPosition: Int, positionOffsetPx: Int) {
        val tabCount = tabContainer.childCount
        if (tabCount == 0 || tabPosition < 0 || tabPosition >= tabCount) return

        val selectedTab = tabContainer.getChildAt(tabPosition)
        val extraOffset = positionOffsetPx

        scrollTo((selectedTab?:View(context)).left + extraOffset - scrollOffset, 0)
    }

    /**
     * Selected tabs get the bold font and a visible indicator, others the regular font and an
     * invisible one; colours and the new badge come from the item's newBadge and pointType.
     * position must index tabList or this throws, and with newBadge true but a pointType outside 0
     * to 2, colours and badge stay as they were.
     */
    fun styleTab(binding: ItemTabBinding, selected: Boolean, position: Int) {
        if (selected) {
            binding.tvTabTitle.apply {
                typeface = ResourcesCompat.getFont(context, AppResources.font.font_bold)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            if (tabList[position].newBadge == true) {
                // 0 tints title and indicator with the point colour, 1 uses default colours, and 2
                // uses default colours and shows the new badge.
                when (tabList[position].pointType) {
                    "0" -> {
                        binding.tvTabTitle.apply {
                            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_point))
                        }
                        binding.viewNewBadge.visibility = View.GONE
                        binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_point))
                    }
                    "1" -> {
                        binding.tvTabTitle.apply {
                            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                        }
                        binding.viewNewBadge.visibility = View.GONE
                        binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_default))
                    }
                    "2" -> {
                        binding.tvTabTitle.apply {
                            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                        }
                        binding.viewNewBadge.visibility = View.VISIBLE
                        binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_default))
                    }
                }
            } else {
                binding.tvTabTitle.apply {
                    setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                }
                binding.viewNewBadge.visibility = View.GONE
                binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_default))
            }
            binding.viewIndicator.visibility = View.VISIBLE
        } else {
            binding.tvTabTitle.apply {
                typeface = ResourcesCompat.getFont(context, AppResources.font.font_regular)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            if (tabList[position].newBadge == true) {
                when (tabList[position].pointType) {
                    "0" -> {
                        binding.tvTabTitle.apply {
                            typeface = ResourcesCompat.getFont(context, AppResources.font.font_regular)
                            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_point))
                        }
                        binding.viewNewBadge.visibility = View.GONE
                        binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_point))
                    }
                    "1" -> {
                        binding.tvTabTitle.apply {
                            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                        }
                        binding.viewNewBadge.visibility = View.GONE
                        binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_default))
                    }
                    "2" -> {
                        binding.tvTabTitle.apply {
                            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                        }
                        binding.viewNewBadge.visibility = View.VISIBLE
                        binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_default))
                    }
                }
            } else {
                binding.tvTabTitle.apply {
                    setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                }
                binding.viewNewBadge.visibility = View.GONE
                binding.viewIndicator.setBackgroundColor(context.getColor(AppResources.color.tab_default))
            }
            binding.viewIndicator.visibility = View.INVISIBLE
        }
        // Subtitle visibility is re-evaluated only for type 1, matching what addTabView set; other
        // types keep their state.
        if (tabList[position].newBadge == true && tabList[position].pointType == "1") {
            if (tabList[position].pointText != "") {
                binding.tvTabSubtitle.visibility = View.VISIBLE
            }
            else {
                binding.tvTabSubtitle.visibility = View.GONE
            }
        }
    }

    fun addTabViews() {
        // The guard keeps repeated calls from adding duplicate tabs. tabBindings is cleared
        // before a rebuild, so it holds only the bindings of the tabs in the container.
        if (tabContainer.childCount <= 0) {
            tabBindings.clear()
            tabList.forEachIndexed { position, item ->
                addTabView(item, position)
            }
        }
    }

    /**
     * Inflates one tab and gives it the unselected look; selection styling comes later from
     * styleTab. The binding joins tabBindings in the same step that adds the view, keeping both
     * lists in one order.
     */
    fun addTabView(item: TabItem, position: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ItemTabBinding.inflate(inflater)
        binding.tvTabTitle.text = item.title
        if (item.newBadge == true) {
            when (item.pointType) {
                "0" -> {
                    binding.tvTabTitle.apply {
                        typeface = ResourcesCompat.getFont(context, AppResources.font.font_regular)
                        setTextColor(ContextCompat.getColor(context, AppResources.color.tab_point))
                    }
                    binding.viewNewBadge.visibility = View.GONE
                    binding.tvTabSubtitle.visibility = View.GONE
                }
                "1" -> {
                    binding.tvTabTitle.apply {
                        typeface = ResourcesCompat.getFont(context, AppResources.font.font_regular)
                        setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                    }
                    binding.viewNewBadge.visibility = View.GONE
                    if (item.pointText != "") {
                        binding.tvTabSubtitle.text = item.pointText
                        binding.tvTabSubtitle.visibility = View.VISIBLE
                    }
                    else {
                        binding.tvTabSubtitle.visibility = View.GONE
                    }
                }
                "2" -> {
                    binding.tvTabTitle.apply {
                        typeface = ResourcesCompat.getFont(context, AppResources.font.font_regular)
                        setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
                    }
                    binding.viewNewBadge.visibility = View.VISIBLE
                    binding.tvTabSubtitle.visibility = View.GONE
                }
            }
        } else {
            binding.tvTabTitle.apply {
                typeface = ResourcesCompat.getFont(context, AppResources.font.font_regular)
                setTextColor(ContextCompat.getColor(context, AppResources.color.tab_default))
            }
            binding.viewNewBadge.visibility = View.GONE
            binding.tvTabSubtitle.visibility = View.GONE
        }

        binding.clTab.setOnClickListener(TabClickListener())

        // Spacing depends on this tab's index and the total count, which is taken from
        // tabList.size rather than pageCount.
        binding.clTab.layoutParams = Utils.createSpacedLayoutParams(
            context = context,
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            itemCount = tabList.size,
            itemNo = position,
            paddingStart = 18f,
            paddingEnd = 16f
        )
        tabBindings.add(binding)
        tabContainer.addView(binding.root)
    }

    /**
     * Stores data and view models only; no tabs are rebuilt, so attachViewPager or setTabView must
     * follow for the new list to show.
     */
    fun bindTabs(
        tabs: MutableList<TabItem>,
        mainViewModel: MainViewModel,
        dataStoreViewModel: DataStoreViewModel?
    ) {
        this.tabList = tabs
        this.mainViewModel = mainViewModel
        this.dataStoreViewModel = dataStoreViewModel
    }

    /**
     * The container is emptied before addTabViews so its guard allows a rebuild; the callback goes
     * to the given pager, and a null pager leaves the strip with no page sync.
     */
    fun attachViewPager(pager: ViewPager2?, count: Int) {
        pageCount = count
        if (tabContainer.childCount > 0) {
            tabContainer.removeAllViews()
        }
        viewPager = pager
        pager?.registerOnPageChangeCallback(pageChangeCallback)
        addTabViews()
    }

    /**
     * Finds the tapped tab by comparing the clicked view with each container child in order.
     */
    inner class TabClickListener : View.OnClickListener {
        override fun onClick(clickedView: View) {
            // Without a pager, the tap is only reported to OnTabClickListener with the current tab
            // and the tapped index; there is no restyle, analytics or page change.
            if (tabContainer.childCount <= 0 || viewPager == null) {
                for (position in 0 until tabContainer.childCount) {
                    if (clickedView == tabContainer.getChildAt(position)) {
                        onTabClickListener.onTabClick(currentTabPosition, position)
                        return
                    }
                }
                return
            }

            tabContainer.run {
                // Tabs before the tapped one are restyled as unselected during the scan; the loop
                // returns at the match, so later tabs keep their style.
                for (position in 0 until childCount) {
                    if (clickedView == getChildAt(position)) {
                        // The listener hears of the tap before analytics and the page change, with
                        // the previously selected tab as its first argument.
                        onTabClickListener.onTabClick(currentTabPosition, position)
                        try {
                            val dsCode = tabList[position].dsCode
                            val tabName = tabList[position].title
                            Utils.sendClickEvent(context, "click_navigation", "", "", "", "",
                                dsCode,
                                tabName,
                                (position + 1).toString(),
                                "", "", "", "", "", "",
                                dataStoreViewModel = dataStoreViewModel,
                                mainViewModel = mainViewModel,
                                ref = BoriApplication.getInstance().linkKey,
                                now = BoriApplication.getInstance().environment)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().log("MainTabScrollLayout setLocalDBClickEvent FirebaseAnalytics Exception dsCode=${tabList[position].dsCode}")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        // Moves to the tapped tab within the pager's current cycle, e.g. pageCount
                        // 5, currentItem 12 (tab 2) and tapped tab 4 give (4 - 2) + 12 = 14, and
                        // 14 % 5 = 4.
                        val realPosition = (position - (viewPager!!.currentItem % pageCount)) + viewPager!!.currentItem
                        // Tabs whose display category is "0" do not change the page; the current
                        // tab is restyled as selected instead. The tapped tab index, not
                        // realPosition, is used to look up tabList.
                        if (tabList[position].dispCtgrNo != "0") {
                            viewPager!!.setCurrentItem(realPosition, false)
                            styleTab(tabBindings[position], true, position)
                            tabList[position].dispCtgrNo?.let{ setBraze(it) }
                        } else {
                            styleTab(tabBindings[currentTabPosition], true, currentTabPosition)
                        }
                        return
                    } else {
                        styleTab(tabBindings[position], false, position)
                    }
                }
            }
        }
    }

    /**
     * position is the tab that was selected at tap time; index is the tapped tab's position in the
     * container.
     */
    interface OnTabClickListener {
        fun onTabClick(position: Int, index: Int)
    }
}
