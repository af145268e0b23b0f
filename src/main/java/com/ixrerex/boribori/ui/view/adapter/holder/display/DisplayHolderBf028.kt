/*
 * Shows a corner as a row of age tabs over a ViewPager2, with one page per group in the corner.
 * bindItem splits each group's details into tab titles and page items. On the first bind only, it
 * builds the adapter and wires up the pager and tabs. The starting tab is the saved index in
 * dataStoreViewModel, or else the logged-in member's age tab code, and drawTab styles each tab
 * when it is created and whenever the selection changes. Selecting a tab saves its index under
 * that same key and sends click logs to Firebase Analytics and to Utils.sendClickEvent.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailDataTabListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf028Binding
import com.ixrerex.boribori.databinding.LayoutAgeTabBinding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.common.NoPageTransformer
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderBf028(
    private var binding: ItemHolderBf028Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val cornerKey: String?) :
    BaseViewHolder<CornerListModel>(binding) {
    /**
     * Built once in bindItem on the first bind; setupViewPager reads it, so setupViewPager must
     * only run after this is assigned.
     */
    private lateinit var vpAdapter : DisplayVpAdapter

    /**
     * Tab bindings in the order they were created; the selection listener indexes this list by tab
     * position to restyle a tab.
     */
    private var labelTabList: MutableList<LayoutAgeTabBinding> = arrayListOf()

    private lateinit var bindContext: Context
    /**
     * Guards the adapter and pager setup, so rebinding this holder does not build a second adapter
     * or attach a second mediator and listener.
     */
    private var isFirstAdded = true
    /**
     * Saved tab index as a string; null or empty means there is no saved choice.
     */
    private var nowSelect: String? = ""
    /**
     * Starts true; the first tab drawn through draw is shown selected and clears this, so later
     * tabs follow only their own selected state.
     */
    private var needDispatch = true

    // 선언
    private var tabListString = arrayListOf("main_age_baby", "main_age_toddler", "main_age_kids", "main_age_junio")
    /**
     * Member age tab codes in page order, so a matching code's index is the tab to select; for
     * example "kids" selects page 2. tabListString uses the same order for the logged click
     * labels.
     */
    private var tabListCode = arrayListOf("baby", "toddler", "kids", "junior")


    override fun setHighlighted(isHighlighted: Boolean) {}

    override fun bindItem(
        context: Context,
        itemList: List<CornerListModel>,
        item: CornerListModel,
        rowIdx: Int,
        colIdx: Int,
        cornerKey: String?,
        cornerTitle: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Stored for drawTab, which needs a context for fonts even when the tab listeners call it
        // long after this bind.
        bindContext = context
        val resultList = ArrayList<DetailList>()
        val dataList: ArrayList<BaseModel> = arrayListOf()
        // Read on every bind so that createTabView and setupViewPager see the latest saved index.
        nowSelect = dataStoreViewModel.getString("key_age_tab_click_index")
        // 카테고리 리스트
        item.cornerList.cornerGroupList.forEach { categoryModel ->
            val subList = ArrayList<DetailList>()
            var title = ""

            // Only the first content entry of each group is read. Type "05" entries become tab
            // titles in resultList, and the last one also names the group's page. Type "02"
            // entries become the page's items, and other types are dropped.
            categoryModel.cornerContentList[0].detailList.forEach detailList@{ detailList ->
                when(detailList.contsTypCd) {
                    // 타이틀
                    "05" -> {
                        resultList.add(detailList)
                        title =  detailList.textCont
                        return@detailList
                    }
                    "02" -> {
                        subList.add(detailList)
                        return@detailList
                    }
                }
            }
            // One page model per group, so the page count equals the group count; a group with no
            // "05" entry keeps an empty title.
            dataList.add(DetailDataTabListModel(subList, title, ViewType.BM_BF_028.ordinal))
        }

        val moduleName = item.cornerList.cornerTitle
        val screenName = item.cornerList.dispCornerNm
        val pageName = item.cornerList.cornerDesc

        if (isFirstAdded) {
            isFirstAdded = false

            // The method's cornerKey and the holder's constructor cornerKey are both passed, in
            // different argument slots.
            vpAdapter = DisplayVpAdapter(
                dataList,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                cornerKey,
                cornerTitle,
                firebaseAnalytics,
                moduleName,
                screenName,
                pageName,
                rowIdx,
                this.cornerKey
            )
            // resultList holds one entry per "05" detail across all groups, so tab titles line up
            // with pages only when each group has exactly one such entry.
            setupViewPager(resultList, firebaseAnalytics)
        }
    }

    private fun setupViewPager(
        resultList: List<DetailList>,
        firebaseAnalytics: FirebaseAnalytics?) {
        val viewPager = binding.vpCategory

        viewPager.adapter = vpAdapter
        viewPager.isUserInputEnabled = false // 스와이프 금지
        viewPager.offscreenPageLimit = 4    // 한번에 4개 생성

        try {
            // Example: a saved "2" opens page 2 without animation. A non-numeric value throws
            // NumberFormatException, which is caught below and leaves the pager on its current
            // page.
            if (nowSelect != null &&  nowSelect != "") {
                nowSelect?.toInt()?.let {
                    viewPager.setCurrentItem(it, false)
                }
            } else {
                // With no saved index, a logged-in member's homeAgeTabNm picks the page, and an
                // unknown code falls back to page 0. Guests, and members without stored user data,
                // stay on the pager's default page.
                if (Utils.isMemberLoggedIn(dataStoreViewModel)) {
                    val userData = dataStoreViewModel.getUserData()
                    if (!userData.isNullOrBlank()) {
                        when (Gson().fromJson(userData, UserData::class.java).homeAgeTabNm) {
                            tabListCode[0] -> { viewPager.setCurrentItem(0, false) }
                            tabListCode[1] -> { viewPager.setCurrentItem(1, false) }
                            tabListCode[2] -> { viewPager.setCurrentItem(2, false) }
                            tabListCode[3] -> { viewPager.setCurrentItem(3, false) }
                            else -> { viewPager.setCurrentItem(0, false) }
                        }
                    }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        viewPager.setPageTransformer(NoPageTransformer())

        // 탭 커스텀
        TabLayoutMediator(binding.tlAgeTab, binding.vpCategory) { tab, position ->
            tab.customView = createTabView(resultList, position, tab.isSelected, needDispatch)
        }.attach()

        // Registered after attach, so the selection made while the mediator builds the tabs does
        // not reach this listener, save an index or log a click.
        binding.tlAgeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Both callbacks restyle the stored binding from the tab's own selected state,
                    // so the unselect of the old tab and the select of the new one move the
                    // highlight.
                    tab.customView = drawTab(labelTabList[tab.position], tab.isSelected, tab.position)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.customView = drawTab(labelTabList[tab.position], tab.isSelected, tab.position)

                    // Saved as a string; bindItem and createTabView read it back as nowSelect on
                    // later binds.
                    dataStoreViewModel.setString("key_age_tab_click_index", "${tab.position}")

                    // 탭 클릭 로그
                    try {
                        val bundle = Bundle()
                        bundle.putString("click_location", "float")
                        bundle.putString("click_label", tabListString[tab.position])
                        // click_index is one-based, so tab 0 is logged as "1".
                        bundle.putString("click_index", (tab.position + 1).toString())

                        val partnerId = BoriApplication.getInstance().mnmCode
                        // Falls back to "b_hybrid_m" when the application's mnmCode is null or
                        // empty.
                        bundle.putString("partner_id", if(partnerId.isNullOrEmpty()) { "b_hybrid_m" } else {partnerId})
                        bundle.putString("platform_type", "Mobile_Android")
                        firebaseAnalytics?.logEvent("click_navigation",bundle)
                    }catch (e: Exception) {
                        CrashReporter.reportException(e, "DisplayHolderBf028 onTabSelected Exception", e)
                    }

                    // Each logging path has its own try block, so a failure in the Firebase event
                    // does not skip this call.
                    try {

                        // Sends the same location, label and one-based index as the Firebase
                        // event, with the other fields left empty.
                        Utils.sendClickEvent(bindContext,
                            "click_navigation",
                            "",
                            "",
                            "",
                            "",
                            "float",
                            tabListString[tab.position],
                            (tab.position + 1).toString(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            dataStoreViewModel,
                            mainViewModel,
                            BoriApplication.getInstance().linkKey,
                            BoriApplication.getInstance().environment
                        )

                    } catch (e: Exception) {
                        CrashReporter.reportException(e, "DisplayHolderBf028 setLocalDBClickEvent FirebaseAnalytics Exception", e)
                    }

                }
            }
        })
    }
    /*
        tab 생성
     */
    private fun createTabView(
        resultList: List<DetailList>,
        position: Int,
        isTabSelected: Boolean,
        needDispatchBoolean: Boolean
    ): View {
        // Inflated without a parent; the view becomes the tab's custom view. Every tab is added
        // to labelTabList, in mediator order, so labelTabList[tab.position] lines up with the tab.
        val clTabView = LayoutAgeTabBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // A position outside resultList leaves the title text unset instead of throwing.
        val validIndex = position >= 0 && position < resultList.size

        // More than four titles means no tab gets its title text.
        if (resultList.size <= 4 && validIndex) {
            clTabView.tvAgeName.text = resultList[position].textCont
        }
        labelTabList.add(clTabView)

        // 저장된 탭 인덱스 우선, 없으면 회원 연령 탭 값으로 선택
        return try {
            // A saved index wins over the member's age tab. An empty saved string falls through
            // to the member's age tab.
            val selectIndex = nowSelect
            if (!selectIndex.isNullOrEmpty()) {
                // Example: a saved "1" draws only tab 1 as selected, whatever the member's age tab
                // is.
                drawTab(clTabView, position == selectIndex.toInt(), position)
            } else {
                val userData = dataStoreViewModel.getUserData()
                if (!userData.isNullOrBlank()) {
                    val userInfo = Gson().fromJson(userData, UserData::class.java)
                    if (!userInfo.homeAgeTabNm.isNullOrEmpty()) {
                        // Example: "toddler" highlights tab 1, and a code matching no entry leaves
                        // every tab unselected. Position 4 or higher throws on tabListCode and
                        // falls into the catch below.
                        drawTab(clTabView, userInfo.homeAgeTabNm == tabListCode[position], position)
                    } else {
                        draw(needDispatchBoolean, isTabSelected, clTabView, position)
                    }
                } else {
                    draw(needDispatchBoolean, isTabSelected, clTabView, position)
                }
            }
        } catch (e: Exception) {
            // Parse and JSON errors fall back to draw, so a tab view is still returned.
            e.printStackTrace()
            draw(needDispatchBoolean, isTabSelected, clTabView, position)
        }
    }

    /*
        tab draw
     */
    private fun draw (
        needDispatch: Boolean,
        isTabSelected: Boolean,
        clTabView: LayoutAgeTabBinding,
        position: Int): View {
        // The mediator passes the current field value on each call. Example: on the first call the
        // flag is true, so that tab is selected whatever isTabSelected is, and clearing the field
        // means the next tab depends on isTabSelected alone.
        val isSelected = (needDispatch || isTabSelected)
        if (needDispatch) {
            this.needDispatch = false
        }
        return drawTab(clTabView, isSelected, position)
    }

    /**
     * Styles one tab binding: the background and font both switch on isSelected, and the returned
     * root becomes the tab's custom view.
     */
    private fun drawTab(clTabView: LayoutAgeTabBinding, isSelected: Boolean, position: Int): View {
        clTabView.llTab.setBackgroundResource(
            if (isSelected) { AppResources.drawable.bg_age_tab_selected }
            else { AppResources.drawable.bg_age_tab_unselected })

        // Uses bindContext, which is set in bindItem, so drawTab must not run before the first bind.
        clTabView.tvAgeName.typeface = ResourcesCompat.getFont(bindContext, when (isSelected) {
            true -> {
                AppResources.font.tab_selected
            }
            false -> {
                AppResources.font.tab_unselected
            }
        })
        return clTabView.root
    }

    fun onViewVisibilityChanged(isVisible: Boolean) {
    }
}
