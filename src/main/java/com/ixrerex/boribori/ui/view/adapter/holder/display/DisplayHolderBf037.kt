/*
 * Binds a section that shows up to twenty brands from the application's shared best-brand list as
 * four horizontal rows. bindItem reads BoriApplication.instance.bestBrands. When that list is
 * absent, it hides the section and asks MainViewModel to fetch it. Otherwise it splits the list
 * into four row lists of up to five and calls one setXLayout for each non-empty row. Each
 * setXLayout builds a fresh DisplayAdapterBf037. A row with exactly five brands, or more than two
 * in the fourth row, also gets a layout manager that refuses finger scrolling and a main-thread
 * ticker that advances one position per second. The ticker handlers act as a flag: the rows are
 * rebuilt on a bind only while any handler is still null.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestBrand
import com.ixrerex.boribori.data.model.BestBrandListModel
import com.ixrerex.boribori.databinding.ItemHolderBf037Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayAdapterBf037
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * View holder for the four-row best-brand section. The WeakReference to ListFragment is handed to
 * every row adapter, and dsCode only reaches the header binding.
 */
class DisplayHolderBf037(
    internal var binding: ItemHolderBf037Binding,
    internal var mainViewModel: MainViewModel,
    internal var dataStoreViewModel: DataStoreViewModel?,
    var listFragment: WeakReference<ListFragment>,
    internal val dsCode: String?
) : BaseViewHolder<BestBrandListModel>(binding) {
    /**
     * Set at the start of each bindItem call that gets past nothing. The custom layout managers
     * and smooth scrollers read it, so no setXLayout may run before bindItem assigns it.
     */
    internal lateinit var context: Context

    /**
     * Replaced by a new instance on every setXLayout call. The tickers read these fields each time
     * they run, so a ticker always works on the current adapter.
     */
    internal lateinit var displayAdapterBf0371: DisplayAdapterBf037
    internal lateinit var displayAdapterBf0372: DisplayAdapterBf037
    internal lateinit var displayAdapterBf0373: DisplayAdapterBf037
    internal lateinit var displayAdapterBf0374: DisplayAdapterBf037

    /**
     * Each handler stays null until its row's ticker starts. bindItem tests all four to decide
     * whether to rebuild the rows, and each runnable is kept beside its handler so a rebuild can
     * cancel the old loop.
     */
    internal var firstHandler: Handler? = null
    private var firstRunnable: Runnable? = null
    internal var secondHandler: Handler? = null
    private var secondRunnable: Runnable? = null
    internal var thirdHandler: Handler? = null
    private var thirdRunnable: Runnable? = null
    internal var fourthHandler: Handler? = null
    private var fourthRunnable: Runnable? = null
    /**
     * Kept so the next setXLayout can detach the previous listener from its RecyclerView before
     * attaching a new one.
     */
    private var firstTouchListener: RecyclerView.OnItemTouchListener? = null
    private var secondTouchListener: RecyclerView.OnItemTouchListener? = null
    private var thirdTouchListener: RecyclerView.OnItemTouchListener? = null
    private var fourthTouchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Row lists filled by bindItem from the shared brand list, five per row by index. fourthItems
     * can grow to as many as eight when bindItem doubles a short fourth row.
     */
    internal var firstItems = mutableListOf<BestBrand>()
    internal var secondItems = mutableListOf<BestBrand>()
    internal var thirdItems = mutableListOf<BestBrand>()
    internal var fourthItems = mutableListOf<BestBrand>()

    /**
     * Rebuilds the section from the shared brand list, or hides it when there is nothing to show.
     * The items argument and count are not read; only the title, corner and more-URL fields of
     * item are used.
     */
    @SuppressLint("SetTextI18n")
    @Suppress("UNUSED_PARAMETER")
    override fun bindItem(
        context: Context,
        items: List<BestBrandListModel>,
        item: BestBrandListModel,
        position: Int,
        count: Int,
        ref: String?,
        sourceName: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context

        // 결측 처리
        val loaded = BoriApplication.instance.bestBrands
        // Null means no list has been stored yet. In that case the view model is asked for it and
        // the section stays hidden for this bind.
        if (loaded == null) {
            // 데이터 아직 없음 → 빈 섹션 보여주지 않고 로딩만
            binding.llBf037.visibility = View.GONE
            mainViewModel.fetchBestBrandList("D", "N", 0)
            return
        }
        // An empty list means the load finished with no brands, so the section is hidden and no
        // request is made.
        if (loaded.isEmpty()) {
            // 데이터 로딩 끝났는데 목록이 비었으면 이 섹션 숨김
            binding.llBf037.visibility = View.GONE
            return
        }

        val title = item.title
        val cornerName = item.cornerName
        val cornerDesc = item.cornerDesc
        val moreUrl = item.moreUrl

        //Section Header
        val incHeader = binding.incHeader
        // The header is bound on every bind that has data, before the rebuild check, so title and
        // more-link stay current even when the rows are left as they are.
        Utils.bindHeaderTitle(context, title, incHeader, moreUrl, true, dsCode)

        // Rows are rebuilt only while some handler is null. Handlers exist only for rows that
        // started a ticker. With 12 brands, for example, the rows get 5, 5, 2 and 0 brands. The
        // third and fourth handlers then never get set, so every bind repeats this block. With 17
        // or more brands all four tickers start, and later binds skip the block entirely.
        if (firstHandler == null || secondHandler == null || thirdHandler == null || fourthHandler == null) {
            // 리스트 비우기
            if (firstItems.isNotEmpty()) firstItems.clear()
            if (secondItems.isNotEmpty()) secondItems.clear()
            if (thirdItems.isNotEmpty()) thirdItems.clear()
            if (fourthItems.isNotEmpty()) fourthItems.clear()

            // Index decides the row: 0–4 first, 5–9 second, 10–14 third, 15–19 fourth. Brands from
            // index 20 on are left out, so 23 brands give four rows of five.
            loaded.forEachIndexed { idx, best ->
                // 5개씩 섹션용 리스트로 나누기
                when {
                    idx < 5 -> firstItems.add(best)
                    idx < 10 -> secondItems.add(best)
                    idx < 15 -> thirdItems.add(best)
                    idx < 20 -> fourthItems.add(best)
                }
            }

            // An empty row also hides every row after it, because the lists fill in order and a
            // later row cannot have brands when an earlier one has none.
            if (firstItems.size > 0) {
                binding.rvBf0371.visibility = View.VISIBLE
                setFirstLayout(ref, sourceName, analytics, position, title, cornerName, cornerDesc)
            } else {
                binding.rvBf0371.visibility = View.GONE
                binding.rvBf0372.visibility = View.GONE
                binding.rvBf0373.visibility = View.GONE
                binding.rvBf0374.visibility = View.GONE
            }

            if (secondItems.size > 0) {
                binding.rvBf0372.visibility = View.VISIBLE
                setSecondLayout(ref, sourceName, analytics, position, title, cornerName, cornerDesc)
            } else {
                binding.rvBf0372.visibility = View.GONE
                binding.rvBf0373.visibility = View.GONE
                binding.rvBf0374.visibility = View.GONE
            }

            if (thirdItems.size > 0) {
                binding.rvBf0373.visibility = View.VISIBLE
                setThirdLayout(ref, sourceName, analytics, position, title, cornerName, cornerDesc)
            } else {
                binding.rvBf0373.visibility = View.GONE
                binding.rvBf0374.visibility = View.GONE
            }

            if (fourthItems.size > 0) {
                // A short fourth row is doubled in place. Three brands become six and four become
                // eight. A single brand becomes two, which still misses the more-than-two test in
                // setFourthLayout.
                if(fourthItems.size < 5 ){
                    // duplicate the items when there are fewer than 5
                    val tempList = mutableListOf<BestBrand>()
                    fourthItems.forEach { tempList.add(it) }
                    fourthItems.addAll(tempList)
                }
                binding.rvBf0374.visibility = View.VISIBLE
                setFourthLayout(ref, sourceName, analytics, position, title, cornerName, cornerDesc)
            } else
                binding.rvBf0374.visibility = View.GONE

            // The section is shown only after all rows are set up; the early returns above leave
            // it hidden.
            binding.llBf037.visibility = View.VISIBLE
        }
    }

    private fun setFirstLayout(
        ref: String?, sourceName: String?, analytics: FirebaseAnalytics?,
        position: Int, title: String?, cornerName: String?, cornerDesc: String?
    ) {
        // A new adapter is built on every call, so a rebuild never adds brands on top of an
        // earlier adapter's data.
        displayAdapterBf0371 = DisplayAdapterBf037(listFragment)
        // Only a row of exactly five gets the locked, auto-scrolling layout. A shorter row falls
        // to the plain branch below, where it gets a normal horizontal list the user can swipe.
        if (firstItems.size == 5) {
            val firstLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    // Scroll requests, including the ticker's, go to the row's own smooth scroller
                    // with the requested position as its target.
                    override fun smoothScrollToPosition(
                        recyclerView: RecyclerView,
                        state: RecyclerView.State,
                        position: Int
                    ) {
                        val smoothScroller: DisplayHolderBf037FirstRowSmoothScroller =
                            DisplayHolderBf037FirstRowSmoothScroller(context)

                        smoothScroller.targetPosition = position
                        startSmoothScroll(smoothScroller)
                    }

                    override fun canScrollHorizontally(): Boolean {
                        // Disable Recyclerview scrolling
                        return false
                    }
                }


            binding.rvBf0371.apply {
                visibility = View.VISIBLE
                layoutManager = firstLayoutManager
                setHasFixedSize(true) /** 리사이클러뷰 성능 강화 */
                setItemViewCacheSize(5) /** 리사이클러뷰 성능 강화 */

                adapter = displayAdapterBf0371
            }
            // The adapter is given its brands before the ticker starts, so the ticker's first
            // itemCount check already counts them.
            displayAdapterBf0371.addBrands(firstItems)
            // A running ticker is stopped first, so a rebuild starts its counter again for the new
            // adapter without stacking a second ticker on the same row.
            firstRunnable?.let { firstHandler?.removeCallbacks(it) }
            startFirstTicker()
        } else {
            // The plain branch leaves visibility to bindItem and starts no ticker, so firstHandler
            // stays null for this row.
            val layoutManager = LinearLayoutManager(
                binding.rvBf0371.context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.rvBf0371.layoutManager = layoutManager
            binding.rvBf0371.adapter = displayAdapterBf0371
            displayAdapterBf0371.addBrands(firstItems)
        }

        // The previous listener is removed before a new one is added, so only one stays attached.
        firstTouchListener?.let { binding.rvBf0371.removeOnItemTouchListener(it) }
        // The listener gets this holder and the section's tracking values (ref, title, corner
        // fields, position, analytics, source name). It reads them on touch, not the adapter.
        firstTouchListener = DisplayHolderBf037FirstRowTouchListener(
                ref,
                this,
                cornerDesc,
                cornerName,
                title,
                position,
                analytics,
                sourceName
            )
        binding.rvBf0371.addOnItemTouchListener(firstTouchListener!!)
    }

    /**
     * Same construction as setFirstLayout, applied to the second row, its list and its adapter.
     */
    private fun setSecondLayout(
        ref: String?, sourceName: String?, analytics: FirebaseAnalytics?,
        position: Int, title: String?, cornerName: String?, cornerDesc: String?
    ) {
        displayAdapterBf0372 = DisplayAdapterBf037(listFragment)
        // As with the first row, only exactly five brands get the locked layout and a ticker;
        // fewer give a plain swipeable row.
        if (secondItems.size == 5) {
            val secondLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun smoothScrollToPosition(
                        recyclerView: RecyclerView,
                        state: RecyclerView.State,
                        position: Int
                    ) {
                        val smoothScroller: DisplayHolderBf037SecondRowSmoothScroller =
                            DisplayHolderBf037SecondRowSmoothScroller(context)

                        smoothScroller.targetPosition = position
                        startSmoothScroll(smoothScroller)
                    }

                    override fun canScrollHorizontally(): Boolean {
                        // Disable Recyclerview scrolling
                        return false
                    }
                }


            binding.rvBf0372.apply {
                layoutManager = secondLayoutManager
                setHasFixedSize(true) /** 리사이클러뷰 성능 강화 */
                setItemViewCacheSize(5) /** 리사이클러뷰 성능 강화 */

                adapter = displayAdapterBf0372
            }
            displayAdapterBf0372.addBrands(secondItems)
            // As in the first row, a running ticker is stopped before a new one starts.
            secondRunnable?.let { secondHandler?.removeCallbacks(it) }
            startSecondTicker()
        } else {
            val layoutManager = LinearLayoutManager(
                binding.rvBf0372.context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.rvBf0372.layoutManager = layoutManager
            binding.rvBf0372.adapter = displayAdapterBf0372
            displayAdapterBf0372.addBrands(secondItems)
        }

        // The previous second-row listener is detached first, so only one stays on the row.
        secondTouchListener?.let { binding.rvBf0372.removeOnItemTouchListener(it) }
        secondTouchListener = DisplayHolderBf037SecondRowTouchListener(
                ref,
                this,
                cornerDesc,
                cornerName,
                title,
                position,
                analytics,
                sourceName
            )
        binding.rvBf0372.addOnItemTouchListener(secondTouchListener!!)
    }

    /**
     * Same construction as setFirstLayout, applied to the third row, its list and its adapter.
     */
    private fun setThirdLayout(
        ref: String?, sourceName: String?, analytics: FirebaseAnalytics?,
        position: Int, title: String?, cornerName: String?, cornerDesc: String?
    ) {
        displayAdapterBf0373 = DisplayAdapterBf037(listFragment)
        // As with the first row, only exactly five brands get the locked layout and a ticker;
        // fewer give a plain swipeable row.
        if (thirdItems.size == 5) {
            val thirdLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun smoothScrollToPosition(
                        recyclerView: RecyclerView,
                        state: RecyclerView.State,
                        position: Int
                    ) {
                        val smoothScroller: DisplayHolderBf037ThirdRowSmoothScroller =
                            DisplayHolderBf037ThirdRowSmoothScroller(context)

                        smoothScroller.targetPosition = position
                        startSmoothScroll(smoothScroller)
                    }

                    override fun canScrollHorizontally(): Boolean {
                        // Disable Recyclerview scrolling
                        return false
                    }
                }


            binding.rvBf0373.apply {
                visibility = View.VISIBLE
                layoutManager = thirdLayoutManager
                setHasFixedSize(true) /** 리사이클러뷰 성능 강화 */
                setItemViewCacheSize(5) /** 리사이클러뷰 성능 강화 */

                adapter = displayAdapterBf0373
            }
            displayAdapterBf0373.addBrands(thirdItems)
            // As in the first row, a running ticker is stopped before a new one starts.
            thirdRunnable?.let { thirdHandler?.removeCallbacks(it) }
            startThirdTicker()
        } else {
            val layoutManager = LinearLayoutManager(
                binding.rvBf0373.context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.rvBf0373.layoutManager = layoutManager
            binding.rvBf0373.adapter = displayAdapterBf0373
            displayAdapterBf0373.addBrands(thirdItems)
        }

        // The previous third-row listener is detached first, so only one stays on the row.
        thirdTouchListener?.let { binding.rvBf0373.removeOnItemTouchListener(it) }
        thirdTouchListener = DisplayHolderBf037ThirdRowTouchListener(
                ref,
                this,
                cornerDesc,
                cornerName,
                title,
                position,
                analytics,
                sourceName
            )
        binding.rvBf0373.addOnItemTouchListener(thirdTouchListener!!)
    }

    /**
     * Same construction as the other rows, with a looser test because the fourth list may already
     * be doubled by bindItem.
     */
    private fun setFourthLayout(
        ref: String?, sourceName: String?, analytics: FirebaseAnalytics?,
        position: Int, title: String?, cornerName: String?, cornerDesc: String?
    ) {
        displayAdapterBf0374 = DisplayAdapterBf037(listFragment)
        // More than two brands is enough here. Raw counts of 2 to 5 become 4, 6, 8 or 5 entries
        // and all tick. Only a single brand, doubled to two, gets the plain swipeable list.
        if (fourthItems.size > 2) {
            val fourthLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun smoothScrollToPosition(
                        recyclerView: RecyclerView,
                        state: RecyclerView.State,
                        position: Int
                    ) {
                        val smoothScroller: DisplayHolderBf037FourthRowSmoothScroller =
                            DisplayHolderBf037FourthRowSmoothScroller(context)

                        smoothScroller.targetPosition = position
                        startSmoothScroll(smoothScroller)
                    }

                    override fun canScrollHorizontally(): Boolean {
                        // Disable Recyclerview scrolling
                        return false
                    }
                }


            binding.rvBf0374.apply {
                layoutManager = fourthLayoutManager
                setHasFixedSize(true) /** 리사이클러뷰 성능 강화 */
                setItemViewCacheSize(5) /** 리사이클러뷰 성능 강화 */

                adapter = displayAdapterBf0374
            }
            displayAdapterBf0374.addBrands(fourthItems)
            // Starts the fourth row's ticker, which sets fourthHandler. Once that exists, the
            // first three rows are full and have tickers too.
            startFourthTicker()
        } else {
            val layoutManager = LinearLayoutManager(
                binding.rvBf0374.context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.rvBf0374.layoutManager = layoutManager
            binding.rvBf0374.adapter = displayAdapterBf0374
            displayAdapterBf0374.addBrands(fourthItems)
        }

        // The previous fourth-row listener is detached first, so only one stays on the row.
        fourthTouchListener?.let { binding.rvBf0374.removeOnItemTouchListener(it) }
        fourthTouchListener = DisplayHolderBf037FourthRowTouchListener(
                ref,
                this,
                cornerDesc,
                cornerName,
                title,
                position,
                analytics,
                sourceName
            )
        binding.rvBf0374.addOnItemTouchListener(fourthTouchListener!!)
    }

    // auto-scrolls one item per second and re-appends the items when nearing the end
    private fun startFirstTicker() {
        // The counter lives in this call and is captured by the runnable, so each new ticker
        // starts again from position 0.
        var counter = 0
        // The handler posts to the main looper, so every tick runs on the UI thread, where
        // RecyclerView and adapter calls belong.
        firstHandler = Handler(Looper.getMainLooper())
        firstRunnable = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                // The scroll uses the counter before incrementing it, so the first tick targets
                // position 0 and each later tick targets the next position.
                binding.rvBf0371.smoothScrollToPosition(counter++)
                // The counter is compared after the increment. If the adapter reports 10 items,
                // for example, addBrands runs when the counter reaches 6, right after the scroll
                // to position 5.
                if (counter == (displayAdapterBf0371.itemCount - 4)) {
                    displayAdapterBf0371.addBrands(firstItems)
                    // notifyDataSetChanged makes the RecyclerView re-read the whole adapter after
                    // addBrands.
                    displayAdapterBf0371.notifyDataSetChanged()
                }
                // Re-posts itself every 1000 ms. Only a rebuild of the row removes these callbacks,
                // so the loop otherwise lasts as long as the main looper runs.
                firstHandler!!.postDelayed(this, 1000)
            }
        }
        // The first tick comes one second after the ticker starts, not at once.
        firstHandler!!.postDelayed(firstRunnable!!, 1000)
    }


    /**
     * Same loop as startFirstTicker, driving the second row's view, adapter and list.
     */
    private fun startSecondTicker() {
        var counter = 0
        secondHandler = Handler(Looper.getMainLooper())
        secondRunnable = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                // The scroll uses the counter before incrementing it, so the first tick targets
                // position 0.
                binding.rvBf0372.smoothScrollToPosition(counter++)
                if (counter == (displayAdapterBf0372.itemCount - 4)) {
                    displayAdapterBf0372.addBrands(secondItems)
                    displayAdapterBf0372.notifyDataSetChanged()
                }
                // Re-posts itself every 1000 ms, so the loop runs until its callbacks are removed.
                secondHandler!!.postDelayed(this, 1000)
            }
        }
        secondHandler!!.postDelayed(secondRunnable!!, 1000)
    }

    /**
     * Same loop as startFirstTicker, driving the third row's view, adapter and list.
     */
    private fun startThirdTicker() {
        var counter = 0
        thirdHandler = Handler(Looper.getMainLooper())
        thirdRunnable = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                binding.rvBf0373.smoothScrollToPosition(counter++)
                // Each time the counter reaches four below the current item count, the third row's
                // brands are passed to the adapter again.
                if (counter == (displayAdapterBf0373.itemCount - 4)) {
                    displayAdapterBf0373.addBrands(thirdItems)
                    displayAdapterBf0373.notifyDataSetChanged()
                }
                thirdHandler!!.postDelayed(this, 1000)
            }
        }
        thirdHandler!!.postDelayed(thirdRunnable!!, 1000)
    }

    /**
     * Same loop as startFirstTicker, driving the fourth row. Because fourthItems may be doubled,
     * each addBrands call here can pass up to eight entries.
     */
    private fun startFourthTicker() {
        var counter = 0
        fourthHandler = Handler(Looper.getMainLooper())
        fourthRunnable = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                binding.rvBf0374.smoothScrollToPosition(counter++)
                // Each time the counter reaches four below the current item count, the fourth
                // row's list, doubled or not, is passed to the adapter again.
                if (counter == (displayAdapterBf0374.itemCount - 4)) {
                    displayAdapterBf0374.addBrands(fourthItems)
                    displayAdapterBf0374.notifyDataSetChanged()
                }
                fourthHandler!!.postDelayed(this, 1000)
            }
        }
        fourthHandler!!.postDelayed(fourthRunnable!!, 1000)
    }

    /**
     * Highlighting has no effect on this section; the override leaves every view as it is.
     */
    override fun setHighlighted(isHighlighted: Boolean) {

    }
}
