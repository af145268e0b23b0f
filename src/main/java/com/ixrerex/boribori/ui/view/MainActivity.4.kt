package com.ixrerex.boribori.ui.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.TabItem
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.common.MainTabScrollLayout
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.util.DateUtils
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.setOnSafeClickListener
import com.ixderex.common.ext.isNotNullOrEmpty
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity  : Hilt_MainActivity(), PermissionDialogFragment.PermissionDialogListener {

    var currentSignal: String? = null
    var bestCategory: String? = null

    private var gnbList: ArrayList<GnbList>? = null
    var lnbCategoryList: ArrayList<LnbItem>? = null
    var lnbBannerList: ArrayList<LnbItem>? = null
    var recommendBrandList: ArrayList<BrandItem>? = null

    var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var displayAdapter: DisplayVpAdapter
    private lateinit var listFragment: ListFragment


    /**
     * Initialize bottom tab navigation icons with labels.
     */
    fun initBottomNavigation() {
        // The five items are bound in this fixed order, each with its label string and icon.
        with(getMainBinding().includeLayoutBottomNavigation) {
            // Category icon
            bindBottomMenuItem(icNavigationCategory, R.string.category, R.drawable.ic_category)
            // Brand icon
            bindBottomMenuItem(icNavigationBrand, R.string.brand, R.drawable.ic_brand)
            // Home icon
            bindBottomMenuItem(icNavigationHome, R.string.home, R.drawable.ic_home)
            // My Shopping icon
            bindBottomMenuItem(icNavigationLike, R.string.my_shopping, R.drawable.ic_my_shopping)
            // My Page icon
            bindBottomMenuItem(icNavigationMyPage, R.string.mypage, R.drawable.ic_my_page)
        }
    }


    var webLink: String = ""
    var deepLink: String = ""
    var kakaoLink: String = ""

    // Fade out animation - lazy initialization
    val fadeOutAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.fade_out_600ms)
        .apply {
        // These settings override the duration in the animation resource. With fillAfter false,
        // the view returns to its original state after the fade instead of staying faded out.
        duration = 600
        fillAfter = false // Return to original state after animation
    } }

    // Fade in animation - lazy initialization
    val fadeInAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.fade_in_600ms) }


    private var lastBackPressTime: Long = 0L

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Events are delivered on the main thread, so the view and fragment changes in this method run
     * without posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: String) {
        // Update header banner when home page LIVE banner is loaded
        if (event == "SIGNAL_STRIP_BANNER_MAIN") {
            updateHeaderBanner()
        }
        
        // When closing LNB category, reset bottom navigation selection to home
        if (event == "SIGNAL_LNB_CATEGORY_CLOSED") {
            selectBottomMenu("home")
        }
        
        // When bottom menu home icon is clicked, navigate to home page
        if (event == "SIGNAL_CLICK_BOTTOM_TAB_HOME") {
            // Selecting home here runs before the overlay is removed, so the bottom bar already
            // shows home when the transaction commits.
            selectBottomMenu("home")
            
            // Remove the fragment shown over the main content, if any
            runCatching {
                val fragmentManager = supportFragmentManager
                val overlayFragment = fragmentManager.findFragmentById(R.id.fragmentContainer)
                if (overlayFragment != null) {
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(0, 0)
                        .remove(overlayFragment)
                        .commitNowAllowingStateLoss()
                }
            }
            
            val imageView = getMainBinding().includeLayoutBottomNavigation.icNavigationHome.imageBottomMenu
            Utils.animateButtonPress(imageView)
        }

        when (event) {
            "SIGNAL_LOGOUT" -> {
                // On logout, the promotion flag is cleared and the cart badge is hidden. Other
                // header state is left as it is.
                SingletonData.hasPromotion = false
                getMainBinding().includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
            }
        }

        // Category signals open MainFullActivity on the matching tab
        val tabMoveCode = when (event) {
            "SIGNAL_EVENT" -> "SIGNAL_EVENT"
            "SIGNAL_BEST" -> "SIGNAL_BEST"
            "SIGNAL_DEAL" -> "SIGNAL_DEAL"
            "SIGNAL_GIFT" -> "SIGNAL_GIFT"
            "SIGNAL_SEASON_1" -> "SIGNAL_SEASON_1"
            "SIGNAL_SEASON_4" -> "SIGNAL_SEASON_4"
            "SIGNAL_DESIGNER" -> "SIGNAL_DESIGNER"
            "SIGNAL_LUXURY" -> "SIGNAL_LUXURY"
            "SIGNAL_OUTLET" -> "SIGNAL_OUTLET"
            else -> return
        }

        // The same intent serves every tab signal. Only the extras differ, and SIGNAL_TAB_MOVE
        // always equals the event name.
        val intent = Intent(this, MainFullActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) // 액티비티 전환 애니메이션 제거
        }

        when (event) {
            "SIGNAL_EVENT" -> {
                intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            }

            "SIGNAL_BEST" -> {
                intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
                // bestCategory 가 있으면 같이 넘김
                bestCategory?.let {
                    // SIGNAL_BEST_CATEGORY is added only when bestCategory is non-null. Otherwise
                    // the extra is absent.
                    intent.putExtra("SIGNAL_BEST_CATEGORY", it)
                }
            }

            "SIGNAL_DEAL" -> intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            "SIGNAL_GIFT" -> intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            "SIGNAL_SEASON_1" -> {
                intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            }
            "SIGNAL_SEASON_4" -> intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            "SIGNAL_DESIGNER" -> intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            "SIGNAL_LUXURY" -> intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
            "SIGNAL_OUTLET" -> intent.putExtra("SIGNAL_TAB_MOVE", tabMoveCode)
        }

        // "홈" 제외하고 리스트 전달
        val filteredGnbList = arrayListOf<GnbList>()
        // A null gnbList yields an empty filtered list, which serializes to "[]" (2 characters),
        // so KEY_GNB is always present and always inline in that case.
        gnbList?.let { list ->
            for (item in list) {
                val menuNm = item.readMenuNm()

                if (menuNm != "홈") {
                    filteredGnbList.add(item)
                }
            }
        }

        // Lists longer than 200 chars are stored in prefs and passed as a "pref:" reference
        val bundle = Bundle()

        // ---- KEY_GNB ----
        val gnbJson = Gson().toJson(filteredGnbList, object : TypeToken<ArrayList<GnbList?>?>() {}.type)
        // JSON longer than 200 characters is written to prefs under the same key with a "pref:"
        // prefix, and the bundle gets only the "pref:KEY_GNB" reference. For example, a
        // 150-character list goes into the bundle inline, while a 201-character list goes to
        // prefs. The same 200-character rule applies to every key below.
        if (gnbJson.length > 200){
            putBundleString("KEY_GNB", "pref:$gnbJson")
            bundle.putString("KEY_GNB", "pref:KEY_GNB")
        }else{
            bundle.putString("KEY_GNB", gnbJson)
        }

        // ---- KEY_LNB_BANNER ----
        val lnbBannerListTemp = lnbBannerList
        // A null list leaves KEY_LNB_BANNER out of the bundle entirely. An empty list still sends
        // "[]" inline.
        if (lnbBannerListTemp != null) {
            val listJson = Gson().toJson(lnbBannerListTemp, object : TypeToken<ArrayList<LnbItem?>?>() {}.type)
            if (listJson.length > 200){
                putBundleString("KEY_LNB_BANNER", "pref:$listJson")
                bundle.putString("KEY_LNB_BANNER", "pref:KEY_LNB_BANNER")
            }else{
                bundle.putString("KEY_LNB_BANNER", listJson)
            }
        }

        // ---- KEY_LNB_CATEGORY ----
        val lnbCategoryListTemp = lnbCategoryList
        // A null list leaves KEY_LNB_CATEGORY out of the bundle. An empty list still sends "[]"
        // inline.
        if (lnbCategoryListTemp != null) {
            val listJson = Gson().toJson(lnbCategoryListTemp, object : TypeToken<ArrayList<LnbItem?>?>() {}.type)
            if (listJson.length > 200){
                putBundleString("KEY_LNB_CATEGORY", "pref:$listJson")
                bundle.putString("KEY_LNB_CATEGORY", "pref:KEY_LNB_CATEGORY")
            }else{
                bundle.putString("KEY_LNB_CATEGORY", listJson)
            }
        }

        // ---- KEY_LNB_RECOMMEND_BRAND ----
        val recommendBrandListTemp = recommendBrandList
        // A null list leaves KEY_LNB_RECOMMEND_BRAND out of the bundle. An empty list still sends
        // "[]" inline.
        if (recommendBrandListTemp != null) {
            val listJson = Gson().toJson(recommendBrandListTemp, object : TypeToken<ArrayList<BrandItem?>?>() {}.type)
            if (listJson.length > 200){
                putBundleString("KEY_LNB_RECOMMEND_BRAND", "pref:$listJson")
                bundle.putString("KEY_LNB_RECOMMEND_BRAND", "pref:KEY_LNB_RECOMMEND_BRAND")
            }else{
                bundle.putString("KEY_LNB_RECOMMEND_BRAND", listJson)
            }
        }

        // ---- KEY_STRIP_BANNER ----
        val liveBannerItemsTemp = liveBannerItems
        // A null list leaves KEY_STRIP_BANNER out of the bundle. An empty list still sends "[]"
        // inline.
        if (liveBannerItemsTemp != null) {
            val listJson = Gson().toJson(liveBannerItemsTemp, object : TypeToken<List<LiveBannerItem?>?>() {}.type)
            if (listJson.length > 200){
                putBundleString("KEY_STRIP_BANNER", "pref:$listJson")
                bundle.putString("KEY_STRIP_BANNER", "pref:KEY_STRIP_BANNER")
            }else{
                bundle.putString("KEY_STRIP_BANNER", listJson)
            }
        }

        intent.putExtras(bundle)

        // The deal tab opens only when its category exists in the GNB list
        if (currentSignal == "SIGNAL_DEAL") {
            // The deal check reads currentSignal, not the incoming event, so it depends on that
            // field being set before this event arrives. When the GNB list is null, no item has
            // category number 29176 and the alert is shown instead of opening MainFullActivity.
            val item = gnbList?.filter { it.readDispCtgrNo() == "29176" } ?: emptyList()

            // In this branch the alert's buttons have empty callbacks, so dismissing it leaves the
            // user on this screen and the intent is never started.
            if (item.isEmpty() || item.isEmpty()) {
                Utils.showAlertDialog(
                    this,
                    "",
                    getString(R.string.deal_unavailable_message),
                    getString(R.string.dialog_positive),
                    {
                        
                    },
                    "",
                    {
                        
                    },
                    true
                )
            }else{
                startActivity(intent)
            }
        }else{
            startActivity(intent)
        }

    }

    /**
     * This clears every cached data set held by the application, plus login, member, cart, deep
     * link, cookie, recent product and recent keyword state. Callers after this point see a
     * logged-out app.
     */
    fun clearAppCache() {
        BoriApplication.getInstance().mainData = null
        BoriApplication.getInstance().gnbData = null
        BoriApplication.getInstance().lnbData = null
        BoriApplication.getInstance().liveBannerData = null
        BoriApplication.getInstance().popupData = null
        BoriApplication.getInstance().brandData = null
        BoriApplication.getInstance().categoryData = null
        BoriApplication.getInstance().recommendBrandData = null
        BoriApplication.getInstance().memberInfo = null
        BoriApplication.getInstance().bestData = null
        BoriApplication.getInstance().dealData = null
        BoriApplication.getInstance().eventData = null
        BoriApplication.getInstance().giftData = null
        BoriApplication.getInstance().seasonData = null
        BoriApplication.getInstance().designerData = null
        BoriApplication.getInstance().luxuryData = null
        BoriApplication.getInstance().outletData = null
        BoriApplication.getInstance().stripBannerData = null
        BoriApplication.getInstance().saveMemberNo("")
        BoriApplication.getInstance().saveMemberGrade("")
        BoriApplication.getInstance().isLogin = false
        BoriApplication.getInstance().saveCartCount("")
        BoriApplication.getInstance().loginInfo = null
        BoriApplication.getInstance().pushData = null
        BoriApplication.getInstance().linkData = null
        // An empty link with a null second argument is used as the cleared deep-link value.
        BoriApplication.getInstance().saveDeepLink("", null)
        BoriApplication.getInstance().clearCookies()
        BoriApplication.getInstance().saveRecentProducts(emptyList())
        BoriApplication.getInstance().recentKeywords = ArrayList()
    }

    // Shows the popups unless they were closed within the stored close period
    fun showPopupList(list: ArrayList<PopupItem>) {
        val closeTime = getDataStoreViewModel().getLongValue("key_close_popup")
        // A stored close time of 0 always shows the popups. A null or nonzero time shows them only
        // when that time does not fall on today.
        if (closeTime == null || closeTime != 0L) {
            if (!DateUtils.isToday(getDataStoreViewModel().getLongValue("key_close_popup"))) {
                DialogHelper.showMainPopup(supportFragmentManager, list, firebaseAnalytics)
            }
        } else {
            DialogHelper.showMainPopup(supportFragmentManager, list, firebaseAnalytics)
        }
    }

    fun initAppBarListener() {
        getMainBinding().layoutAppbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            setAppBarOffset(this, appBarLayout, verticalOffset)
        }
    }

    fun showPopupListByType(list: ArrayList<PopupItem>, isFull: Boolean) {
        val closeTime = getDataStoreViewModel().getLongValue("key_close_popup")
        // The same close-time rule applies as in showPopupList. isFull picks between the full
        // popup and the layer popup on both paths.
        if (closeTime == null || closeTime != 0L) {
            if (!DateUtils.isToday(getDataStoreViewModel().getLongValue("key_close_popup"))) {
                if (isFull) {
                    DialogHelper.showFullPopup(supportFragmentManager, list, firebaseAnalytics)
                } else {
                    DialogHelper.showLayerPopup(supportFragmentManager, list, firebaseAnalytics)
                }
            }
        } else if (isFull) {
            DialogHelper.showFullPopup(supportFragmentManager, list, firebaseAnalytics)
        } else {
            DialogHelper.showLayerPopup(supportFragmentManager, list, firebaseAnalytics)
        }
    }

    fun initView() {
        val ivMainHeaderLogo = getMainBinding().includeAppbar.ivMainHeaderLogo
        ivMainHeaderLogo.visibility = View.VISIBLE
        getMainBinding().includeAppbar.ivMainHeaderLogoGif.visibility = View.GONE
        val fragments = ArrayList<Fragment>()
        val tabItems = ArrayList<TabItem>()
        Log.d("MainActivity", "gnbItem: $gnbList")
        if (gnbList != null) {
            gnbList!!.forEachIndexed { _, item ->
                Log.d("MainActivity", "gnbItem: ${item.readMenuNm()}, dispCtgrNo: ${item.readDispCtgrNo()}")
                // "홈" is skipped for both fragments and tabItems, so a tab position indexes the
                // same entry in both lists and in the filtered GNB list sent on a tab click.
                if (item.readMenuNm() != "홈") {
                    fragments.add(getFragmentForGnb(item))
                    tabItems.add(
                        TabItem(
                            item.readDispCtgrNo(),
                            item.readMenuNm(),
                            item.readMenuImg(),
                            item.readBadgeYn() == "Y",
                            item.readTextColor(),
                            item.readSelectedTextColor(),
                            item.readBgColor(),
                            item.readLinkUrl()
                        )
                    )
                }
            }
        }

        // Home is shown by this ListFragment in listContainer rather than as a tab, which is why
        // "홈" is excluded everywhere else.
        listFragment = ListFragment.newInstance("28678", "2147", "홈", "home", this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.listContainer, listFragment)
        // commit() is asynchronous, so listFragment is not attached yet when the following lines
        // run.
        transaction.commit()

        val binding = getMainBinding()
        val tabMain = binding.tabMain
        tabMain.setTabItems(tabItems, getMainViewModel(), getDataStoreViewModel())
        // The tab view count comes from fragments.size, which always equals tabItems.size because
        // both are filled in the same loop.
        tabMain.setTabView(fragments.size)
        tabMain.setOnLastItemVisibleListener { isVisible -> updateGradientRightVisibility(this, isVisible) }
        tabMain.setOnTabClickListener(object : MainTabScrollLayout.OnTabClickListener {
            override fun onTabClick(prevPosition: Int, position: Int) {
                // The GNB entry is looked up by menu name, so when two menus share a name, the
                // first match is used.
                val gnbItem = gnbList?.firstOrNull { it.readMenuNm() == tabItems[position].readMenuNm() }
                // Link-only menus open their URL instead of a tab
                if (gnbItem?.readDispCtgrNo() == "0" && gnbItem.readLinkUrl().isNotNullOrEmpty()) {
                    Utils.openLink(this@MainActivity, gnbItem.readLinkUrl())
                    return
                }

                val filteredGnbList: ArrayList<GnbList> =
                    gnbList?.filter { it.readMenuNm() != "홈" }?.toCollection(ArrayList()) ?: ArrayList()

                val bundle = Bundle()

                // ---- KEY_GNB ----
                val gnbJson = Gson().toJson(filteredGnbList, object : TypeToken<ArrayList<GnbList?>?>() {}.type)
                if (gnbJson.length > 200) {
                    putBundleString("KEY_GNB", "pref:$gnbJson")
                    bundle.putString("KEY_GNB", "pref:KEY_GNB")
                } else {
                    bundle.putString("KEY_GNB", gnbJson)
                }

                // ---- KEY_LNB_BANNER ----
                val lnbBannerListTemp = lnbBannerList
                if (lnbBannerListTemp != null) {
                    val listJson = Gson().toJson(lnbBannerListTemp, object : TypeToken<ArrayList<LnbItem?>?>() {}.type)
                    if (listJson.length > 200) {
                        putBundleString("KEY_LNB_BANNER", "pref:$listJson")
                        bundle.putString("KEY_LNB_BANNER", "pref:KEY_LNB_BANNER")
                    } else {
                        bundle.putString("KEY_LNB_BANNER", listJson)
                    }
                }

                // ---- KEY_LNB_CATEGORY ----
                val lnbCategoryListTemp = lnbCategoryList
                if (lnbCategoryListTemp != null) {
                    val listJson = Gson().toJson(lnbCategoryListTemp, object : TypeToken<ArrayList<LnbItem?>?>() {}.type)
                    if (listJson.length > 200) {
                        putBundleString("KEY_LNB_CATEGORY", "pref:$listJson")
                        bundle.putString("KEY_LNB_CATEGORY", "pref:KEY_LNB_CATEGORY")
                    } else {
                        bundle.putString("KEY_LNB_CATEGORY", listJson)
                    }
                }

                // ---- KEY_LNB_RECOMMEND_BRAND ----
                val recommendBrandListTemp = recommendBrandList
                if (recommendBrandListTemp != null) {
                    val listJson = Gson().toJson(recommendBrandListTemp, object : TypeToken<ArrayList<BrandItem?>?>() {}.type)
                    if (listJson.length > 200) {
                        putBundleString("KEY_LNB_RECOMMEND_BRAND", "pref:$listJson")
                        bundle.putString("KEY_LNB_RECOMMEND_BRAND", "pref:KEY_LNB_RECOMMEND_BRAND")
                    } else {
                        bundle.putString("KEY_LNB_RECOMMEND_BRAND", listJson)
                    }
                }

                // ---- KEY_STRIP_BANNER ----
                val liveBannerItemsTemp = liveBannerItems
                if (liveBannerItemsTemp != null) {
                    val listJson = Gson().toJson(liveBannerItemsTemp, object : TypeToken<List<LiveBannerItem?>?>() {}.type)
                    if (listJson.length > 200) {
                        putBundleString("KEY_STRIP_BANNER", "pref:$listJson")
                        bundle.putString("KEY_STRIP_BANNER", "pref:KEY_STRIP_BANNER")
                    } else {
                        bundle.putString("KEY_STRIP_BANNER", listJson)
                    }
                }

                val intent = Intent(this@MainActivity, MainFullActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtras(bundle)
                // The position counts only tabs without "홈", matching the order of KEY_GNB.
                intent.putExtra("tabPosition", position)
                this@MainActivity.startActivity(intent)
            }
        })
        // The callback is enabled from creation and tied to this activity's lifecycle, so while it
        // is registered, back presses go to handleOnBackPressed instead of the default finish.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        getMainViewModel().scrollData.observe(this) { data -> updateScrollTopVisibility(this, data) }
        getMainViewModel().tabDividerVisibility.observe(this) { value -> updateDividerVisibility(binding, value) }
        binding.fabTop.setOnSafeClickListener { view -> onRefreshListClick(this, view) }
        initBottomNavigation()
        initAppBarListener()
    }

    /**
     * Both the event path and the tab-click path read this list when building KEY_STRIP_BANNER.
     * When it is null, that key is left out.
     */
    var liveBannerItems: List<LiveBannerItem>? = null

}
