/*
 * Binds a personalized recommendation row that shows up to eight recommended products in a
 * horizontal, page-snapping list, under a header built from the stored user's name and the row
 * title. Binding runs in a coroutine on the main dispatcher. It hides the row when no user data is
 * stored. It asks MainViewModel to fetch products when none are held on the application instance.
 * Otherwise it builds the list. bindProductList then wires the adapter, the snap helper and a
 * scroll listener. Each time a scroll settles, that listener writes the snapped index to
 * SingletonData.columnCount, moves the progress indicator and refreshes the adapter.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.RecommendProductListModel
import com.ixrerex.boribori.data.model.RecommendProductModel
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs039Binding
import com.ixrerex.boribori.databinding.LayoutCustomTabBinding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisplayHolderGs039(
    private var binding: ItemHolderGs039Binding,
    private var tabClickListener: OnGs039TabClickListener,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val screenName: String?
) : BaseViewHolder<RecommendProductListModel>(binding) {

    /**
     * Replaced by a new DisplayVpAdapter on every bind; notifyAdapterChanged reads it, so it can
     * only run after bindProductList has assigned it.
     */
    private lateinit var pagerAdapter: DisplayVpAdapter
    /**
     * Kept so the next bind can remove the listener this bind added; null until the first bind.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Assigned at the start of bindItem because styleTab reads it to load fonts, so it must be set
     * before any tab is styled.
     */
    private lateinit var context: Context
    private var hasScrolled = false
    /**
     * Index of the tab drawn as selected; each bind restyles every stored tab binding by comparing
     * its index with this value.
     */
    var selectedTab = 0

    /**
     * One snap helper per holder; attaching it again to the same RecyclerView on a later bind
     * returns early in the library, so rebinding does not stack snap behaviour.
     */
    private val snapHelper = PagerSnapHelper()

    interface OnGs039TabClickListener {
        fun onTabClick(brandType: Int)
    }

    companion object {
        /**
         * Upper bound on products shown: with 12 recommendations, indices 0 to 7 are kept and 8
         * cards are bound.
         */
        const val MAX_ITEMS = 8
    }

    private var tabBindings: MutableList<LayoutCustomTabBinding> = mutableListOf()

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<RecommendProductListModel>,
        data: RecommendProductListModel,
        bindIdx: Int,
        position: Int,
        contsId: String?,
        memNo: String?,
        fireBaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // Launching on Dispatchers.Main queues the body, so the data-store read and every
        // visibility change below happen after bindItem has returned; the row keeps its previous
        // state until then.
        CoroutineScope(Dispatchers.Main).launch {
            val userDataString =
                BoriApplication.instance.dataStoreRepository.getString("key_user_data")
            if (!userDataString.isNullOrEmpty()) {
                val recommendProadutcts = BoriApplication.instance.recommendProductsFirst
                val userData = Gson().fromJson(userDataString, UserData::class.java)
                // Null means no recommendations are held on the application instance, so the row
                // is hidden and a fetch is requested with the stored member number; an empty list
                // only hides the row.
                if (recommendProadutcts == null) {
                    binding.llGs039.visibility = View.GONE
                    mainViewModel.fetchRecommendProductGs039Response(userData.memNo)
                } else if (recommendProadutcts.isNullOrEmpty()) {
                    binding.llGs039.visibility = View.GONE
                } else {

                    val title =
                        HeaderTitleFormatter.format(userData.name, data.title)
                    val moreUrl = data.moreUrl
                    Utils.bindHeaderTitle(
                        context,
                        title,
                        binding.incHeader,
                        moreUrl,
                        false,
                        screenName
                    )

                    val list = ArrayList<BaseModel>()

                    // The whole source list is walked, but only entries with index below MAX_ITEMS
                    // are added.
                    recommendProadutcts.forEachIndexed { index, dto ->
                        if (index < MAX_ITEMS) {
                            list.add(RecommendProductModel(dto, ViewType.BM_GS_039.ordinal))
                        }
                    }


                    bindProductList(
                        list,
                        contsId,
                        memNo,
                        fireBaseAnalytics,
                        data.title,
                        data.cornerName,
                        data.cornerDesc,
                        bindIdx
                    )

                    // Tab styling reuses the stored selectedTab, so a recycled holder redraws the
                    // same selection instead of resetting to the first tab.
                    if (tabBindings.isNotEmpty()) {
                        tabBindings.forEachIndexed { index, tabBinding ->
                            styleTab(
                                tabBinding,
                                selectedTab == index
                            )
                        }
                    }
                    // The row becomes visible only on this path, after the header and product list
                    // are bound.
                    binding.llGs039.visibility = View.VISIBLE

                }

            } else binding.llGs039.visibility = View.GONE
        }
    }

    override fun setHighlighted(highlighted: Boolean) {}


    /**
     * Installs a fresh adapter and horizontal layout manager on rvProduct on every call and resets
     * the progress indicator. It then swaps in a new scroll listener that closes over this call's
     * list, so its size always matches the adapter it refreshes.
     */
    private fun bindProductList(
        list: ArrayList<BaseModel>,
        contsId: String?,
        memNo: String?,
        fireBaseAnalytics: FirebaseAnalytics?,
        title: String?,
        cornerName: String?,
        cornerDesc: String?,
        bindIdx: Int
    ) {
        val productRecyclerView = binding.rvProduct
        // A new adapter and a new scroll listener are created on every bind; the new listener
        // replaces the one added by the previous bind.
        pagerAdapter = DisplayVpAdapter(
            list,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            contsId,
            memNo,
            fireBaseAnalytics,
            title,
            cornerName,
            cornerDesc,
            bindIdx,
            screenName
        )

        val viewLayoutManager = LinearLayoutManager(productRecyclerView.context, RecyclerView.HORIZONTAL, false)

        productRecyclerView.apply {
            layoutManager = viewLayoutManager
            adapter = pagerAdapter

            snapHelper.attachToRecyclerView(productRecyclerView)
            // Starts the progress indicator at position 0 of list.size, matching the new adapter's
            // first item.
            binding.lvProgress.setSelection(list.size, 0)
            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { removeOnScrollListener(it) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a settled scroll is handled; the view the pager snapped to gives the
                    // position, e.g. settling on the third card yields pos 2 and
                    // setSelection(list.size, 2).
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.layoutManager != null) {
                            val centerView: View = snapHelper.findSnapView(recyclerView.layoutManager)!!
                            val pos: Int = recyclerView.layoutManager!!.getPosition(centerView)
                            if (-1 != pos) {
                                SingletonData.columnCount = pos
                                binding.lvProgress.setSelection(list.size, pos)
                                // Posting defers notifyDataSetChanged until the scroll callback
                                // returns, because RecyclerView rejects adapter notifications
                                // while scrolling or computing a layout; columnCount already holds
                                // the new position by then.
                                productRecyclerView.post {
                                    notifyAdapterChanged()
                                }
                            }
                        }
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }
    }

    private fun notifyAdapterChanged() {
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * The selected tab gets the tab_selected font and a visible underline, and any other tab gets
     * tab_normal with the line hidden; the tab's root view is returned.
     */
    private fun styleTab(binding: LayoutCustomTabBinding, isSelected: Boolean): View {
        if (isSelected) {
            binding.tvTab.typeface = ResourcesCompat.getFont(context, AppResources.font.tab_selected)
            binding.viewLine.visibility = View.VISIBLE
        } else {
            binding.tvTab.typeface = ResourcesCompat.getFont(context, AppResources.font.tab_normal)
            binding.viewLine.visibility = View.GONE
        }
        return binding.root
    }

}
