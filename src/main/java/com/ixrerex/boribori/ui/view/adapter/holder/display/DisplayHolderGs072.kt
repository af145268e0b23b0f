/*
 * Binds a corner whose groups act as tabs: each group's "05" entries supply tab titles and its
 * "01" entries supply the products for that tab, shown in a horizontal row that snaps item by
 * item. bindItem rebuilds the header, the product row for the current selectedTab and the whole
 * tab strip, then restyles the tabs so only the selected one looks selected. A tab click changes
 * selectedTab, refills the existing pagerAdapter through replaceData and restyles the tabs without
 * rebinding the holder. selectedTab, cornerList, tabTitles and tabBindings are shared between bind
 * and the click listeners, and any exception during bind hides the whole corner.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.CornerList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailTagListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs072Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class DisplayHolderGs072(
    var binding: ItemHolderGs072Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val tag: String?
) : BaseViewHolder<CornerListModel>(
    binding
) {
    /**
     * Tracks which tab's products are shown; it survives rebinding of the same corner and is reset
     * to the first tab when a different corner is bound.
     */
    private var initialized = false
    private var selectedTab = 0
    /**
     * Compared by reference in bindItem, so an equal but separate CornerList object still counts
     * as a new corner and resets the tab.
     */
    private var cornerList: CornerList? = null
    /**
     * Set in bindItem and read by addTab when sizing tab views, so tabs can only be added after a
     * bind has set it.
     */
    private lateinit var context: Context
    private lateinit var pagerAdapter: DisplayVpAdapter
    /**
     * One snap helper per holder; attaching it again to the same RecyclerView on a later bind has
     * no effect.
     */
    private val snapHelper = PagerSnapHelper()
    private val tabTitles: MutableList<String> = mutableListOf()
    /**
     * Holds one binding per tab in strip order. Its index is also the group index a click selects,
     * so tabs line up with groups only when each group holds exactly one "05" entry.
     */
    private val tabBindings: MutableList<LayoutRoundSubTabBinding> = mutableListOf()

    override fun bindItem(
        context: Context, items: List<CornerListModel>, item: CornerListModel,
        position: Int,
        subIndex: Int,
        clickEventName: String?,
        viewEventName: String?,
        analytics: FirebaseAnalytics?
    ) {
        try {
            // The corner is made visible first, so a corner hidden by an earlier failed bind shows
            // again when this bind succeeds.
            binding.clGs072.visibility = View.VISIBLE
            this.context = context
            if (cornerList !== item.cornerList) {
                selectedTab = 0
            }
            cornerList = item.cornerList
            val cornerTitle = item.cornerList.cornerTitle
            val dispCornerNm = item.cornerList.dispCornerNm
            val cornerDesc = item.cornerList.cornerDesc
            val cornerMoreUrl = item.cornerList.cornerMoreUrl

            Utils.bindHeaderTitle(
                context,
                cornerTitle,
                binding.incHeader,
                cornerMoreUrl,
                false,
                tag
            )

            if (item.cornerList.cornerGroupList.isNotEmpty()) {
                val pagerData = ArrayList<BaseModel>()
                val list05title = ArrayList<DetailList>()

                // "05" items hold the tab titles, "01" items the products of the selected tab
                for (tab in item.cornerList.cornerGroupList) {
                    for (detail in tab.cornerContentList[0].detailList) {
                        if ("05" == detail.contsTypCd) {
                            list05title.add(detail)
                        }
                    }
                }

                // selectedTab is reset when a different corner is bound, so it indexes this
                // item's groups.
                val detailList = item.cornerList.cornerGroupList[selectedTab].cornerContentList[0].detailList
                val list01 = ArrayList<DetailList>()

                for (detail in detailList) {
                    if ("01" == detail.contsTypCd) {
                        list01.add(detail)
                    }
                }

                // Products are shown only when the selected group has 2 to 10 of them; 1 or 11
                // entries leave pagerData empty and the row is bound with no items. Each product
                // is tagged with the selectedTab-th title collected across all groups and with the
                // BM_GS_072 view type ordinal.
                if (list01.isNotEmpty()) {
                    if (list01.size in 2..10) {
                        for (detail in list01) {
                            pagerData.add(DetailTagListModel(detail, list05title[selectedTab].textCont, ViewType.BM_GS_072.ordinal))
                        }
                    }
                }

                // Tabs are rebuilt from scratch on each bind: old views and their bindings are
                // removed, and tabTitles is cleared so titles are not appended twice.
                if (binding.llTab.childCount > 0) {
                    binding.llTab.removeAllViews()
                    if (tabBindings.isNotEmpty()) {
                        tabBindings.clear()
                    }
                    if (tabTitles.size > 0) {
                        tabTitles.clear()
                    }
                }

                for (detail in list05title) {
                    tabTitles.add(detail.textCont)
                }

                // The pager is set up before the tabs are added because a tab click calls
                // replaceData on pagerAdapter, which must already be initialized.
                setUpPager(pagerData, clickEventName, viewEventName, analytics, cornerTitle, dispCornerNm, cornerDesc, position)

                // Always true after the removal above, so the strip gets one tab per title in
                // title order.
                if (binding.llTab.childCount <= 0) {
                    for ((index, title) in tabTitles.withIndex()) {
                        addTab(title, tabTitles.size, index)
                    }
                }

                if (tabBindings.isNotEmpty()) {
                    tabBindings.forEachIndexed { index, tab ->
                        if (selectedTab == index) {
                            styleTab(tab, true)
                        } else {
                            styleTab(tab, false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure hides the corner and is logged and reported to Crashlytics instead of
            // escaping the bind.
            binding.clGs072.visibility = View.GONE
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("DisplayHolderGs072 onBind error")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun setUpPager(
        pagerData: ArrayList<BaseModel>,
        clickEventName: String?,
        viewEventName: String?,
        analytics: FirebaseAnalytics?,
        cornerTitle: String?,
        dispCornerNm: String?,
        cornerDesc: String?,
        position: Int
    ) {
        val rvProduct = binding.rvProduct
        pagerAdapter =
            DisplayVpAdapter(
                pagerData,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                clickEventName,
                viewEventName,
                analytics,
                cornerTitle,
                dispCornerNm,
                cornerDesc,
                position,
                tag
            )
        rvProduct.layoutManager = LinearLayoutManager(rvProduct.context, RecyclerView.HORIZONTAL, false)
        rvProduct.adapter = pagerAdapter
        snapHelper.attachToRecyclerView(rvProduct)
    }

    private fun addTab(title: String, size: Int, index: Int) {
        // The tab is inflated without a parent; the let block below adds its root to the holder's
        // strip.
        val binding = LayoutRoundSubTabBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        binding.apply {
            tvTab.text = title
            // Spacing depends on the tab count and this tab's index, which are passed to
            // Utils.createSpacedLayoutParams together with the fixed sizes.
            tvTab.layoutParams = Utils.createSpacedLayoutParams(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, size, index, 20.0f, 6.0f)
            // A click rebuilds only the product row. It reads the clicked group's "01" entries
            // from the stored cornerList, keeps them only if there are 2 to 10, and tags each one
            // with this tab's own title. A null cornerList yields an empty row.
            tvTab.setOnClickListener { selectedTab = index
                val list05title = ArrayList<DetailList>()
                for (detail in cornerList?.cornerGroupList?.get(selectedTab)?.cornerContentList?.get(0)?.detailList.orEmpty()) {
                    if ("01" == detail.contsTypCd) {
                        list05title.add(detail)
                    }
                }

                val pagerData = ArrayList<BaseModel>()

                if (list05title.isNotEmpty()) {
                    if (list05title.size in 2..10) {
                        for (detail in list05title) {
                            pagerData.add(DetailTagListModel(detail, title, ViewType.BM_GS_072.ordinal))
                        }
                    }
                }

                // The adapter from the last bind is reused, so its analytics and corner texts stay
                // as they were bound.
                pagerAdapter.replaceData(pagerData)

                if (tabBindings.isNotEmpty()) {
                    tabBindings.forEachIndexed { index, tab ->
                        if (selectedTab == index) {
                            styleTab(tab, true)
                        } else {
                            styleTab(tab, false)
                        }
                    }
                }
            }
        }.let {
            tabBindings.add(it)
            // The qualified name is needed because the local binding shadows the holder's binding
            // here.
            this@DisplayHolderGs072.binding.llTab.addView(it.root)
        }
    }

    /**
     * Both states use the same font without font padding; only the text color and background
     * differ. The root view is returned, but no caller uses it.
     */
    private fun styleTab(binding: LayoutRoundSubTabBinding, bold: Boolean) = binding.apply {
        if (bold) {
            tvTab.apply {
                includeFontPadding = false
                typeface = ResourcesCompat.getFont(context, AppResources.font.sub_tab_font)
                setTextColor(ContextCompat.getColor(context, AppResources.color.sub_tab_selected_text))
                setBackgroundResource(AppResources.drawable.bg_sub_tab_selected)
            }
        } else {
            tvTab.apply {
                includeFontPadding = false
                typeface = ResourcesCompat.getFont(context, AppResources.font.sub_tab_font)
                setTextColor(ContextCompat.getColor(context, AppResources.color.sub_tab_unselected_text))
                setBackgroundResource(AppResources.drawable.bg_sub_tab_unselected)
            }
        }
    }.root

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
