/*
 * Binds one corner model into up to four horizontal rows of detail items, some of which scroll by
 * themselves. bindItem keeps only the details whose contsTypCd is "06" and splits them into four
 * row lists. It pads rows two and four with repeated items, then calls each row's set*Layout
 * method to give that row a new adapter, a layout manager and a touch listener. Rows of a
 * qualifying size also start a main-looper Handler loop that calls smoothScrollToPosition on a
 * timer. The row lists, the handler and task pairs and boundItem persist across binds. A non-null
 * handler marks a row as scrolling, and stopAutoScrolls clears all four when a different model is
 * bound.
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
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderCh007Binding
import com.ixrerex.boribori.ui.view.adapter.DisplayAdapterCh007
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The holder passes itself to each row's touch listener, along with the header values, the
 * position, the analytics instance and the source name from the bind.
 */
class DisplayHolderCh007(
    internal var binding: ItemHolderCh007Binding,
    internal var mainViewModel: MainViewModel,
    internal var dataStoreViewModel: DataStoreViewModel?,
    internal val groupKey: String?,
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Set at the start of bindItem before any row is built, because the layout managers and smooth
     * scrollers created in the set*Layout methods read it.
     */
    internal lateinit var context: Context

    /**
     * Each row has a Handler and Runnable pair. A non-null handler is how bindItem tells that a
     * row's loop is running, so stopAutoScrolls nulls both, not just the pending callbacks.
     */
    internal var firstHandler: Handler? = null
    private var firstScrollTask: Runnable? = null
    internal var secondHandler: Handler? = null
    private var secondScrollTask: Runnable? = null
    internal var thirdHandler: Handler? = null
    private var thirdScrollTask: Runnable? = null
    internal var fourthHandler: Handler? = null
    private var fourthScrollTask: Runnable? = null
    /**
     * Kept so that each set*Layout call can remove the listener added by the previous bind before
     * it adds a new one; otherwise listeners would pile up on a reused holder.
     */
    private var firstTouchListener: RecyclerView.OnItemTouchListener? = null
    private var secondTouchListener: RecyclerView.OnItemTouchListener? = null
    private var thirdTouchListener: RecyclerView.OnItemTouchListener? = null
    private var fourthTouchListener: RecyclerView.OnItemTouchListener? = null
    /**
     * Compared by identity in bindItem. Rebinding the same instance keeps the running loops, and
     * any other instance stops them first.
     */
    private var boundItem: CornerListModel? = null

    /**
     * These lists are reused across binds. bindItem clears and refills them, and rows two and four
     * may grow past five through padding.
     */
    internal var firstItems: MutableList<DetailList> = ArrayList()
    internal var secondItems: MutableList<DetailList> = ArrayList()
    internal var thirdItems: MutableList<DetailList> = ArrayList()
    internal var fourthItems: MutableList<DetailList> = ArrayList()

    /**
     * A new adapter is created on every set*Layout call. The scroll runnables read these
     * properties on each tick, so a running loop moves on to the latest adapter.
     */
    internal lateinit var displayAdapterCh0071: DisplayAdapterCh007
    internal lateinit var displayAdapterCh0072: DisplayAdapterCh007
    internal lateinit var displayAdapterCh0073: DisplayAdapterCh007
    internal lateinit var displayAdapterCh0074: DisplayAdapterCh007

    /**
     * Pending runnables are removed before the references are dropped. Once a reference is null,
     * removeCallbacks can no longer reach a task that is still posted.
     */
    private fun stopAutoScrolls() {
        firstScrollTask?.let { firstHandler?.removeCallbacks(it) }
        secondScrollTask?.let { secondHandler?.removeCallbacks(it) }
        thirdScrollTask?.let { thirdHandler?.removeCallbacks(it) }
        fourthScrollTask?.let { fourthHandler?.removeCallbacks(it) }
        firstHandler = null
        secondHandler = null
        thirdHandler = null
        fourthHandler = null
        firstScrollTask = null
        secondScrollTask = null
        thirdScrollTask = null
        fourthScrollTask = null
    }

    /**
     * The counter lives in a local captured by the runnable, so each start begins again at 0. The
     * first tick comes after 1000 ms, and then one tick follows every second. With five items,
     * itemCount is 5 and the first tick leaves the counter at 1 = 5 - 4, so the items are appended
     * and the count becomes 10. The next append happens when the counter reaches 6. The list
     * therefore grows by five every five ticks and keeps ahead of the scroll target.
     */
    private fun startFirstAutoScroll() {
        var scrollPosition = 0
        firstHandler = Handler(Looper.getMainLooper())
        firstScrollTask = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                // The post-increment means the scroll targets the old value, so the first tick
                // scrolls to position 0 and leaves the counter at 1.
                binding.rvCh0071.smoothScrollToPosition(scrollPosition++)

                // near the end of the list, the first row's items are appended again so the scroll keeps going
                if (scrollPosition == displayAdapterCh0071.itemCount - 4) {
                    displayAdapterCh0071.addDetails(firstItems)
                    // The whole row is refreshed because the appended items change itemCount,
                    // which the next tick's comparison depends on.
                    displayAdapterCh0071.notifyDataSetChanged()
                }
                // The task reposts itself, so it only stops when stopAutoScrolls or a set*Layout
                // method removes it from the handler.
                firstHandler!!.postDelayed(this, 1000L)
            }
        }
        firstHandler!!.postDelayed(firstScrollTask as Runnable, (1 * 1000).toLong())
    }

    /**
     * This follows the same timing and append rule as the first row, run on the fourth row's
     * adapter and list. setFourthLayout starts it whenever the row has more than two items.
     */
    private fun startFourthAutoScroll() {
        var scrollPosition = 0
        fourthHandler = Handler(Looper.getMainLooper())
        fourthScrollTask = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                binding.rvCh0074.smoothScrollToPosition(scrollPosition++)
                if (scrollPosition == displayAdapterCh0074.itemCount - 4) {
                    displayAdapterCh0074.addDetails(fourthItems)
                    displayAdapterCh0074.notifyDataSetChanged()
                }
                fourthHandler!!.postDelayed(this, 1000L)
            }
        }
        fourthHandler!!.postDelayed(fourthScrollTask as Runnable, (1 * 1000).toLong())
    }

    /**
     * Here scrollIndex is a field of the runnable, so it survives between ticks. The task reposts
     * itself with zero delay, so it runs again on each pass of the main loop instead of once a
     * second. It pre-increments, so with five items the targets go 1, 2, 3, 4, 5, then the index
     * is reset to 0 and the sequence starts again at 1. This row never appends items.
     */
    private fun startSecondAutoScroll() {
        secondHandler = Handler(Looper.getMainLooper())
        secondScrollTask = object : Runnable {
            var scrollIndex = 0

            override fun run() {
                if (scrollIndex == displayAdapterCh0072.itemCount) {
                    scrollIndex = 0
                }
                if (scrollIndex < displayAdapterCh0072.itemCount) {
                    binding.rvCh0072.smoothScrollToPosition(++scrollIndex)
                    secondHandler!!.postDelayed(this, 0L)
                }
            }
        }
        secondHandler!!.postDelayed(secondScrollTask as Runnable, (0 * 500).toLong())
    }

    private fun startThirdAutoScroll() {
        var scrollPosition = 0
        thirdHandler = Handler(Looper.getMainLooper())
        thirdScrollTask = object : Runnable {
            @SuppressLint("NotifyDataSetChanged")
            override fun run() {
                binding.rvCh0073.smoothScrollToPosition(scrollPosition++)
                if (scrollPosition == displayAdapterCh0073.itemCount - 4) {
                    displayAdapterCh0073.addDetails(thirdItems)
                    displayAdapterCh0073.notifyDataSetChanged()
                }
                thirdHandler!!.postDelayed(this, 1000L)
            }
        }
        thirdHandler!!.postDelayed(thirdScrollTask as Runnable, (1 * 1000).toLong())
    }

    /**
     * A row of exactly five items gets a layout manager that reports no horizontal scrolling,
     * which keeps user drags from moving the row. Its movement comes from smoothScrollToPosition,
     * which is sent to the row's own smooth scroller. Any other size gets a plain horizontal
     * manager and no loop. The touch listener is replaced in both cases.
     */
    private fun setFirstLayout(titleText: String?, sourceName: String?, analytics: FirebaseAnalytics?, position: Int, headerTitle: String?, headerSubtitle: String?, headerBgColor: String?) {
        displayAdapterCh0071 = DisplayAdapterCh007()
        if (firstItems.size == 5) {
            val layoutManager1 = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, i: Int) {
                    val smoothScroller: RecyclerView.SmoothScroller = DisplayHolderCh007FirstRowSmoothScroller(this@DisplayHolderCh007.context)
                    smoothScroller.targetPosition = i
                    startSmoothScroll(smoothScroller)
                }
            }
            binding.rvCh0071.run {
                visibility = View.VISIBLE
                layoutManager = layoutManager1
                setHasFixedSize(true)
                // The cache size matches the five items the scrolling branch requires.
                setItemViewCacheSize(5)
                adapter = displayAdapterCh0071
            }
            val displayList1: MutableList<DetailList> = firstItems
            displayAdapterCh0071.addDetails(displayList1)
            // A running loop is stopped first, so a rebind starts its counter again for the new
            // adapter without stacking a second scroll loop on the same row.
            firstScrollTask?.let { firstHandler?.removeCallbacks(it) }
            startFirstAutoScroll()
        } else {
            binding.rvCh0071.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = displayAdapterCh0071
            }
            displayAdapterCh0071.addDetails(firstItems)
        }
        firstTouchListener?.let { binding.rvCh0071.removeOnItemTouchListener(it) }
        val touchListener = DisplayHolderCh007FirstRowTouchListener(titleText, this@DisplayHolderCh007, headerBgColor, headerSubtitle, headerTitle, position, analytics, sourceName)
        firstTouchListener = touchListener
        binding.rvCh0071.addOnItemTouchListener(touchListener)
    }

    /**
     * The five-item check runs after bindItem's padding. Original sizes 1 and 2 grow to 5, 3 grows
     * to 6 and 4 grows to 8, so only original sizes 1, 2 and 5 get the scrolling layout.
     */
    private fun setSecondLayout(titleText: String?, sourceName: String?, analytics: FirebaseAnalytics?, position: Int, headerTitle: String?, headerSubtitle: String?, headerBgColor: String?) {
        displayAdapterCh0072 = DisplayAdapterCh007()
        if (secondItems.size == 5) {
            val layoutManager2: LinearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, i: Int) {
                    val smoothScroller: RecyclerView.SmoothScroller = DisplayHolderCh007SecondRowSmoothScroller(this@DisplayHolderCh007.context)
                    smoothScroller.targetPosition = i
                    startSmoothScroll(smoothScroller)
                }
            }
            binding.rvCh0072.run {
                layoutManager = layoutManager2
                setHasFixedSize(true)
                setItemViewCacheSize(5)
                adapter = displayAdapterCh0072
            }
            displayAdapterCh0072.addDetails(secondItems)
            // The loop starts only when no task exists, which is the first time after
            // stopAutoScrolls. A loop that is already running keeps going and reads the new
            // adapter through the property.
            if (secondScrollTask == null) {
                startSecondAutoScroll()
            }
        } else {
            binding.rvCh0072.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = displayAdapterCh0072
            }
            displayAdapterCh0072.addDetails(secondItems)
        }
        secondTouchListener?.let { binding.rvCh0072.removeOnItemTouchListener(it) }
        secondTouchListener = DisplayHolderCh007SecondRowTouchListener(titleText, this@DisplayHolderCh007, headerBgColor, headerSubtitle, headerTitle, position, analytics, sourceName)
        binding.rvCh0072.addOnItemTouchListener(secondTouchListener!!)
    }

    /**
     * This uses the same five-item rule as the first row, with no padding applied beforehand, so
     * only a full third row scrolls.
     */
    private fun setThirdLayout(titleText: String?, sourceName: String?, analytics: FirebaseAnalytics?, position: Int, headerTitle: String?, headerSubtitle: String?, headerBgColor: String?) {
        displayAdapterCh0073 = DisplayAdapterCh007()
        if (thirdItems.size == 5) {
            val layoutManager3: LinearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, i: Int) {
                    val smoothScroller: RecyclerView.SmoothScroller = DisplayHolderCh007ThirdRowSmoothScroller(this@DisplayHolderCh007.context)
                    smoothScroller.targetPosition = i
                    startSmoothScroll(smoothScroller)
                }
            }
            binding.rvCh0073.run {
                visibility = View.VISIBLE
                layoutManager = layoutManager3
                setHasFixedSize(true)
                setItemViewCacheSize(5)
                adapter = displayAdapterCh0073
            }
            displayAdapterCh0073.addDetails(thirdItems)
            // As in the first row, a running loop is stopped before a new one starts.
            thirdScrollTask?.let { thirdHandler?.removeCallbacks(it) }
            startThirdAutoScroll()
        } else {
            binding.rvCh0073.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = displayAdapterCh0073
            }
            displayAdapterCh0073.addDetails(thirdItems)
        }
        thirdTouchListener?.let { binding.rvCh0073.removeOnItemTouchListener(it) }
        thirdTouchListener = DisplayHolderCh007ThirdRowTouchListener(titleText, this@DisplayHolderCh007, headerBgColor, headerSubtitle, headerTitle, position, analytics, sourceName)
        binding.rvCh0073.addOnItemTouchListener(thirdTouchListener!!)
    }

    /**
     * The threshold is checked after bindItem doubles any row shorter than five. Sizes 1 to 4
     * become 2, 4, 6 and 8, so only a single-item row ends up with the plain layout.
     */
    private fun setFourthLayout(titleText: String?, sourceName: String?, analytics: FirebaseAnalytics?, position: Int, headerTitle: String?, headerSubtitle: String?, headerBgColor: String?) {
        displayAdapterCh0074 = DisplayAdapterCh007()
        if (fourthItems.size > 2) {
            val layoutManager4 = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, i: Int) {
                    val smoothScroller: RecyclerView.SmoothScroller = DisplayHolderCh007FourthRowSmoothScroller(this@DisplayHolderCh007.context)
                    smoothScroller.targetPosition = i
                    startSmoothScroll(smoothScroller)
                }
            }
            binding.rvCh0074.run {
                layoutManager = layoutManager4
                setHasFixedSize(true)
                setItemViewCacheSize(5)
                adapter = displayAdapterCh0074
            }
            displayAdapterCh0074.addDetails(fourthItems)
            // Unlike rows one and three, no earlier task is removed here before
            // startFourthAutoScroll replaces the handler and task references.
            startFourthAutoScroll()
        } else {
            binding.rvCh0074.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = displayAdapterCh0074
            }
            displayAdapterCh0074.addDetails(fourthItems)
        }
        fourthTouchListener?.let { binding.rvCh0074.removeOnItemTouchListener(it) }
        fourthTouchListener = DisplayHolderCh007FourthRowTouchListener(titleText, this@DisplayHolderCh007, headerBgColor, headerSubtitle, headerTitle, position, analytics, sourceName)
        binding.rvCh0074.addOnItemTouchListener(fourthTouchListener!!)
    }

    /**
     * The row lists are rebuilt from the model, the loops are reset if the model changed, and rows
     * that already scroll cause an early return. Otherwise each row is shown and set up, or hidden
     * along with the rows after it.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(context: Context, items: List<CornerListModel>, item: CornerListModel, position: Int, rank: Int, titleText: String?, sourceName: String?, analytics: FirebaseAnalytics?) {
        this.context = context

        val headerTitle = item.cornerList.cornerTitle
        val headerSubtitle = item.cornerList.dispCornerDesc
        val headerBgColor = item.cornerList.dispCornerCd
        val headerDesc = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(context, headerTitle, binding.incHeader, headerDesc, false, groupKey)

        // The lists are cleared so that items from a previous model, or padding from a previous
        // bind, do not carry over.
        if (firstItems.isNotEmpty()) firstItems.clear()
        if (secondItems.isNotEmpty()) secondItems.clear()
        if (thirdItems.isNotEmpty()) thirdItems.clear()
        if (fourthItems.isNotEmpty()) fourthItems.clear()

        // The first entry of the content list from CornerItemGetter for index 0 is read, so the
        // model must have at least one entry there.
        val detailList = (CornerItemGetter.getCornerItem(item, 0) as CornerGroupList).cornerContentList
        val selectList = ArrayList<DetailList>()

        detailList[0].detailList.forEach {
            if (it.contsTypCd == "06") {
                selectList.add(it)
            }
        }

        // up to 20 items are split into four rows of five
        selectList.forEachIndexed { i: Int, detail: DetailList ->
            when {
                // Items from index 20 onward match no branch and are not shown.
                i < 5 -> {
                    firstItems.add(detail)
                }

                i < 10 -> {
                    secondItems.add(detail)
                }

                i < 15 -> {
                    thirdItems.add(detail)
                }

                i < 20 -> {
                    fourthItems.add(detail)
                }
            }
        }
        // Rows are filled in order, so the non-empty rows always come first. A count of 2 means
        // rows one and two hold items.
        var rowCount: Int = if (firstItems.size > 0) 1 else 0
        if (secondItems.size > 0) rowCount++
        if (thirdItems.size > 0) rowCount++
        if (fourthItems.size > 0) rowCount++
        if (boundItem !== item) {
            // Stopping here resets all four handlers to null, so the check below cannot return
            // early for a new model.
            stopAutoScrolls()
            boundItem = item
        }
        // rows that already run their auto scroll are not set up again
        when (rowCount) {
            // The early return skips all layout setup and padding, which keeps the current
            // adapters and listeners. Only rows of the right size ever get a handler. With three
            // items in row one, rowCount is 1 and firstHandler stays null, so every bind rebuilds
            // the row.
            1 -> if (firstHandler != null) {
                return
            }

            2 -> if (firstHandler != null && secondHandler != null) {
                return
            }

            3 -> if (firstHandler != null && secondHandler != null && thirdHandler != null) {
                return
            }

            4 -> if (firstHandler != null && secondHandler != null && thirdHandler != null && fourthHandler != null) {
                return
            }
        }
        if (firstItems.size > 0) {
            binding.rvCh0071.visibility = View.VISIBLE
            setFirstLayout(titleText, sourceName, analytics, position, headerTitle, headerSubtitle, headerBgColor)
        } else {
            // An empty first row means no items passed the filter, so all four rows are hidden.
            binding.rvCh0071.visibility = View.GONE
            binding.rvCh0072.visibility = View.GONE
            binding.rvCh0073.visibility = View.GONE
            binding.rvCh0074.visibility = View.GONE
        }
        if (secondItems.size > 0) {
            // The padding takes an item count n to at least five. A count of 1 gets four copies
            // (5), 2 gets three more (5), 3 gets three more (6) and 4 gets four more (8).
            if (secondItems.size < 5) {
                val extraItems = ArrayList<DetailList>()

                when (secondItems.size) {
                    1 -> {
                        extraItems.add(secondItems[0])
                        extraItems.add(secondItems[0])
                        extraItems.add(secondItems[0])
                        extraItems.add(secondItems[0])
                    }

                    2 -> {
                        extraItems.add(secondItems[0])
                        extraItems.add(secondItems[1])
                        extraItems.add(secondItems[0])
                    }

                    3 -> {
                        extraItems.add(secondItems[0])
                        extraItems.add(secondItems[1])
                        extraItems.add(secondItems[2])
                    }

                    4 -> {
                        extraItems.add(secondItems[0])
                        extraItems.add(secondItems[1])
                        extraItems.add(secondItems[2])
                        extraItems.add(secondItems[3])
                    }
                }

                secondItems.addAll(extraItems)
            }
            binding.rvCh0072.visibility = View.VISIBLE
            setSecondLayout(titleText, sourceName, analytics, position, headerTitle, headerSubtitle, headerBgColor)
        } else {
            binding.rvCh0072.visibility = View.GONE
            binding.rvCh0073.visibility = View.GONE
            binding.rvCh0074.visibility = View.GONE
        }
        if (thirdItems.size > 0) {
            binding.rvCh0073.visibility = View.VISIBLE
            setThirdLayout(titleText, sourceName, analytics, position, headerTitle, headerSubtitle, headerBgColor)
        } else {
            binding.rvCh0073.visibility = View.GONE
            binding.rvCh0074.visibility = View.GONE
        }
        if (fourthItems.size > 0) {
            // The row is doubled by copying it first and then appending, because adding to
            // fourthItems while iterating over it would fail. For example, 3 items become 6.
            if (fourthItems.size < 5) {
                val extraItems = ArrayList<DetailList>()

                for (detail in fourthItems) {
                    extraItems.add(detail)
                }

                fourthItems.addAll(extraItems)
            }
            binding.rvCh0074.visibility = View.VISIBLE
            setFourthLayout(titleText, sourceName, analytics, position, headerTitle, headerSubtitle, headerBgColor)
        } else {
            binding.rvCh0074.visibility = View.GONE
        }
    }

    /**
     * The holder keeps no highlighted state, so this call changes nothing.
     */
    override fun setHighlighted(highlighted: Boolean) {

    }
}
