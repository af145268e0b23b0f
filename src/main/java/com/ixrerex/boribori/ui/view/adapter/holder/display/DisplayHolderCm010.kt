/*
 * Binds a horizontally paged corner into a list row. bindItem takes the first content block of the
 * item's first corner group, keeps only details whose contsTypCd is "01", and passes them to
 * setupRecyclerView as DetailListModel rows. setupRecyclerView builds a fresh DisplayVpAdapter on
 * every bind, attaches the holder's single PagerSnapHelper and swaps in a new scroll listener.
 * Each time a scroll settles, that listener moves the lvProgress indicator to the snapped page and
 * redraws the adapter's pages.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderCm010Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList

class DisplayHolderCm010(
    private var binding: ItemHolderCm010Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val sourceTag: String?
) :
    BaseViewHolder<CornerListModel>(binding) {

    private var isReady = false
    /**
     * One helper serves the holder for its whole life. SnapHelper ignores a repeat attach to the
     * same RecyclerView on a later bind, and the scroll listener uses this same instance to find
     * the snapped view.
     */
    private var pagerSnapHelper = PagerSnapHelper()
    private lateinit var pagerAdapter: DisplayVpAdapter
    private lateinit var bindContext: Context
    /**
     * Kept so the next bind can remove it, since each listener captures the page list and binding
     * of the bind that created it.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        rank: Int,
        position: Int,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        bindContext = context
        // Throws if the first corner entry is not a CornerGroupList, and the [0] index below
        // throws if that group has no content blocks.
        val corner = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        val detailList = corner.cornerContentList[0].detailList
        // Theme and title both come from cornerTitle, and the page name and the header description
        // both come from cornerDesc.
        val theme = item.cornerList.cornerTitle
        val title = item.cornerList.cornerTitle
        val pageName = item.cornerList.cornerDesc
        val cornerDesc = item.cornerList.cornerDesc

        Utils.bindHeaderTitle(context, theme, binding.incHeader, cornerDesc, false, sourceTag)

        val models = arrayListOf<BaseModel>()
        // The index is ignored, so this works as a plain filter; an empty result still builds an
        // adapter with zero pages.
        detailList.filterIndexed { _, detail ->
            detail.contsTypCd == "01"
        }.forEach { detail ->
            models.add(DetailListModel(detail, ViewType.BM_CM_010.ordinal))
        }

        // rank, not the adapter position, is what the pager adapter receives as its position.
        setupRecyclerView(models, clickEvent, viewEvent, firebaseAnalytics, theme, title, pageName, rank)
    }

    override fun setHighlighted(isHighlighted: Boolean) {

    }

    private fun setupRecyclerView(
        reviewList: ArrayList<BaseModel>,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        theme: String?,
        title: String?,
        pageName: String?,
        position: Int
    ) {
        // A new adapter is built on every bind, so no pages carry over from the item this holder
        // showed before.
        pagerAdapter = DisplayVpAdapter(
            reviewList,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            clickEvent,
            viewEvent,
            firebaseAnalytics,
            theme,
            title,
            pageName,
            position,
            sourceTag
        )
        binding.let {
            it.rvReview.apply {
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled = true
                adapter = pagerAdapter
                // Resets the indicator to index 0 of reviewList.size pages on every bind, before
                // any scroll happens.
                it.lvProgress.setSelection(reviewList.size, 0)
                pagerSnapHelper.attachToRecyclerView(this)
            }
            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { old -> it.rvReview.removeOnScrollListener(old) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.layoutManager != null) {
                            val centerView = pagerSnapHelper.findSnapView(recyclerView.layoutManager)
                            // The snap view is looked up through the helper held in the field,
                            // which is attached to the list above; the non-null
                            // assertion throws if no snap view is found.
                            val pos = recyclerView.layoutManager!!.getPosition(centerView!!)
                            if (RecyclerView.NO_POSITION != pos) {
                                // Example: with 5 pages, settling on the last card gives pos 4 and
                                // newPos 4, so the indicator receives index 4 of 5.
                                val newPos = if (pos == reviewList.size - 1) {
                                    reviewList.size - 1
                                } else {
                                    pos
                                }
                                it.lvProgress.setSelection(reviewList.size, newPos)
                                // Posted rather than called directly, because RecyclerView rejects
                                // adapter change notifications while it is inside a scroll or
                                // layout pass; the post runs after this callback returns.
                                it.rvReview.post { pagerAdapter.notifyDataSetChanged() }
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            }
            it.rvReview.addOnScrollListener(scrollListener!!)
        }
    }

}
