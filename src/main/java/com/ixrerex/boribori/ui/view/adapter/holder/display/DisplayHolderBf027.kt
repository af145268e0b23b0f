/*
 * Shows a corner as a header title above a horizontal banner pager over every detail of its first
 * content list, with a two-digit current and total counter. bindItem wraps the details and hands
 * them to setupBanner. setupBanner builds a DisplayVpAdapter with its needInfinite flag set for
 * two or more items, starts at a random item near a large position, and registers a page callback
 * that updates the counter. Auto-scroll runs on a main-thread Handler: a Runnable advances one
 * page and reposts itself every five seconds. It is started when the pager attaches to a window
 * and cleared on detach or rebind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf027Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import java.util.Random

@Suppress("UNCHECKED_CAST")
class DisplayHolderBf027(
    private var binding: ItemHolderBf027Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val tag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    lateinit var context: Context
    lateinit var vpAdapter: DisplayVpAdapter
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    var details: List<DetailList> = mutableListOf()
    /**
     * Null until the first setupBanner; each bind replaces it, and the attach listener posts
     * whichever task is current.
     */
    private var autoScrollTask: Runnable? = null

    /**
     * Shared by the scroll task and the attach listener; removeCallbacksAndMessages(null) on it
     * drops every pending scroll step of this holder.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun setHighlighted(highlighted: Boolean) {}

    val attachStateListener = object : View.OnAttachStateChangeListener {
        // Auto-scroll starts only here, five seconds after attach; a bind while already attached
        // posts nothing until the next attach.
        override fun onViewAttachedToWindow(v: View) {
            autoScrollTask?.let {
                handler.postDelayed(it, 5000)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            handler.removeCallbacksAndMessages(null)
        }
    }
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


        val firstLine = item.cornerList.cornerTitle
        val secondLine = item.cornerList.dispCornerDesc
        val thirdLine = item.cornerList.dispCornerCd
        val groupId  = item.cornerList.tmpltCornerMapNo
        Utils.bindHeaderTitle(context, firstLine, binding.incHeader, groupId.toString(), false, tag)

        // Expects the first corner item to be a CornerGroupList with a non-empty content list;
        // otherwise the cast or index 0 throws.
        val corners = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        details = corners.cornerContentList[0].detailList

        // Every detail becomes a page, with no cap on count.
        val detailList = details.map { detail ->
            DetailListModel(detail, item.viewType)
        }

        // Copied into an ArrayList of BaseModel, the element type setupBanner and DisplayVpAdapter
        // take.
        val mutableDetailList = ArrayList<BaseModel>(detailList)

        setupBanner(
            detailList = mutableDetailList,
            needInfinite = detailList.size >= 2,
            categoryCode = categoryCode,
            beitemGroupCd = beitemGroupCd,
            firebaseAnalytics = firebaseAnalytics,
            firstLine = firstLine,
            secondLine = secondLine,
            thirdLine = thirdLine,
            position = position
        )
    }

    /**
     * For example, 7 gives 07 and 12 gives 12.
     */
    private fun formatTwoDigits(number: Int): String {
        return if (number < 10) "0$number" else "$number"
    }

    @SuppressLint("SetTextI18n")
    private fun setupBanner(detailList: ArrayList<BaseModel>, needInfinite: Boolean, categoryCode: String?, beitemGroupCd: String?, firebaseAnalytics: FirebaseAnalytics?, firstLine: String?, secondLine: String?, thirdLine: String?, position: Int) {
        binding.vpBanner.apply {
            // The previous bind's callback is removed before a new one is registered.
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            vpAdapter = DisplayVpAdapter(detailList, false, needInfinite        , mainViewModel, dataStoreViewModel, listFragment, categoryCode, beitemGroupCd, firebaseAnalytics, firstLine, secondLine, thirdLine, position, this@DisplayHolderBf027.tag)
            adapter = vpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Set to 0 first, so the counter below reads 01 until the random start position
            // replaces it.
            currentItem = 0
            if(detailList.size < 2) {
                binding.llCount.visibility = View.GONE
            } else {
                binding.tvSelectCount.text = formatTwoDigits(binding.vpBanner.currentItem % vpAdapter.getDataSize() + 1)
                binding.tvTotalCount.text = formatTwoDigits(vpAdapter.getDataSize())
                binding.llCount.visibility = View.VISIBLE
            }

            // Random start item in range 0 until details.size; 0 if details is empty.
            val randomIndex = if (details.isEmpty()) 0 else Random().nextInt(details.size) //from 0 (included) to limit (excluded)
            // Start far from both ends so the banner can be paged in either direction
            val startPosition = 214748 - Math.ceil(details.size.toDouble() / 2).toInt() + randomIndex
            setCurrentItem(startPosition, false)
            // Guards the modulo below against a zero data size.
            if (vpAdapter.getDataSize() > 0) {
                binding.tvSelectCount.text = formatTwoDigits(startPosition % vpAdapter.getDataSize() + 1)
                binding.tvTotalCount.text = formatTwoDigits(vpAdapter.getDataSize())
            }
            // Drops any scroll step still pending from the previous bind before a new task is
            // created.
            this@DisplayHolderBf027.handler.removeCallbacksAndMessages(null)

            // Registered after the jump to startPosition, so the counter for that start is set by
            // hand above.
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    // The page index within the data drives the counter; position 214750 with 5
                    // items shows 01.
                    binding.tvSelectCount.text = formatTwoDigits(position % vpAdapter.getDataSize() + 1)
                    binding.tvTotalCount.text = formatTwoDigits(vpAdapter.getDataSize())
                }
            }
            registerOnPageChangeCallback(pageCallback!!)

            // Remove previous listeners/tasks to avoid duplicates
            binding.vpBanner.removeOnAttachStateChangeListener(attachStateListener)
            autoScrollTask = object : Runnable {
                override fun run() {
                    // The task stops rescheduling itself once the adapter holds one item or none.
                    if (vpAdapter.getDataSize() > 1) {
                        var newItem = binding.vpBanner.currentItem + 1
                        // Smooth-scrolls one page forward, then schedules the next step five
                        // seconds later.
                        binding.vpBanner.setCurrentItem(newItem)
                        this@DisplayHolderBf027.handler.postDelayed(this, 5000) // Delay interval 5seconds
                    }
                }
            }
            binding.vpBanner.addOnAttachStateChangeListener(attachStateListener)

        }
    }

}
