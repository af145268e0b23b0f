/*
 * Builds a compound carousel view: a ViewPager2 of ad pages with a TabLayout kept in step by
 * TabLayoutMediator, fed by an AdCarouselAdapter backed by the shared AdController. Every
 * constructor runs setupViews, so the pager, tabs and adapter exist before any setter is called.
 * setList copies items into pagerItems, which the adapter then holds. The click and price setters
 * forward to the adapter, while the swipe listener is kept in itemSwipeListener.
 */
package com.mitetix.nstation.ui.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AdController
import com.mitetix.nstation.common.CarouselStyle
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.ui.adapter.AdCarouselAdapter
import com.mitetix.nstation.ui.fragment.OnItemClickListener

class AdCarouselPagerView : ConstraintLayout {
    companion object {
        fun configureTab(pagerView: AdCarouselPagerView, tab: TabLayout.Tab, position: Int) {
            // Styles other than the three listed leave each tab's default background unchanged.
            when (pagerView.style) {
                CarouselStyle.CAROUSEL_TAB, CarouselStyle.CAROUSEL_TAB_2 -> {
                    tab.view.background = ContextCompat.getDrawable(pagerView.context, R.drawable.tab_selector)
                }
                CarouselStyle.NEW_STYLE -> {
                    tab.view.background = ContextCompat.getDrawable(pagerView.context, R.drawable.tab_square_selector)
                }
                else -> return
            }
        }
    }
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    var style: CarouselStyle? = null
    var adapter: AdCarouselAdapter? = null
    var manager: AdController? = null
    var itemSwipeListener: OnItemSwipeListener? = null
    private val pagerItems = arrayListOf<AdItem>()
    private var currentList: ArrayList<AdItem> = arrayListOf()
    /**
     * Each constructor forces a non-null context with !!.
     */
    constructor(context: Context?) : super(context!!) { setupViews() }
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) { setupViews() }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) { setupViews() }
    fun setupViews() {
        View.inflate(context, R.layout.viewpager_ad_carousel, this)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        if (AdController.instance == null) {
            AdController.instance = AdController()
        }
        val manager = AdController.instance
        this.manager = manager
        // The shared controller is initialized with this view's context every time a carousel is
        // constructed.
        manager!!.initialize(context)
        adapter = AdCarouselAdapter(context, this.manager!!)
        with (viewPager) {
            // Keeps three pages on each side of the current one attached.
            offscreenPageLimit = 3
            // Child 0 of a ViewPager2 is its internal RecyclerView, and turning its overscroll off
            // removes the edge glow.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            adapter = this@AdCarouselPagerView.adapter
        }
        // Takes the second entry of CarouselStyle.styles, so that collection needs at least two
        // entries. It must be set before attach(), because attach() calls configureTab, which
        // reads style.
        style = CarouselStyle.styles.toTypedArray()[1]
        val tAdapter = TabLayoutMediator.TabConfigurationStrategy{ tab, position -> configureTab(this, tab, position) }
        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, tAdapter)
        tabLayoutMediator.attach()
        viewPager.registerOnPageChangeCallback(PageChangeCallback(this))
    }
    fun setList(list: ArrayList<AdItem>) {
        // pagerItems is a separate copy, so later changes to the caller's list do not reach the
        // adapter until setList is called again.
        currentList = list
        pagerItems.clear()
        pagerItems.addAll(currentList)
        with(adapter!!){
            items = pagerItems
            notifyDataSetChanged()
        }
        // Returns to the first page whenever a new list is set.
        viewPager.setCurrentItem(0)
        this@AdCarouselPagerView.adapter!!.notifyDataSetChanged()
    }
    fun setOnItemClick(itemClickListener: OnItemClickListener?) { adapter!!.itemClickListener = itemClickListener }
    fun setPriceDecimal(priceDecimal: Int) { adapter!!.priceDecimal = priceDecimal }
    /**
     * Returns the internal list itself, so changes made through it alter the adapter's items
     * without a notify call.
     */
    fun getList() = pagerItems
    fun setOnItemSwipe(itemSwipeListener: OnItemSwipeListener?) { this.itemSwipeListener = itemSwipeListener }
}
