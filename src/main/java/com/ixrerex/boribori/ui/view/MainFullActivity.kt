/*
 * Shows a full-screen tabbed screen whose pages come from a menu list passed in the launching
 * intent, around a ViewPager2 with a header, a bottom navigation bar, a gender filter button group
 * and a timed strip banner. onCreate parses the JSON lists, builds one fragment and one tab per
 * non-home menu entry, picks the starting tab and wires the filter buttons, while setupHeaderLogo
 * wires the header and bottom-bar clicks. Later tab changes go through handleSignal, either from
 * onNewIntent or from EventBus strings that reach getEvent between onStart and onStop. onResume
 * refreshes the cart badge, the strip banner and the recent-product button, and onDestroy resets
 * the shared singleton and player state.
 */
package com.ixrerex.boribori.ui.view

import android.annotation.SuppressLint
import com.ixrerex.boribori.ui.view.base.BaseActivity
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.TabItem
import com.ixrerex.boribori.databinding.ActivityMainFullBinding
import com.ixrerex.boribori.databinding.ItemBottomMenuBinding
import com.ixrerex.boribori.ui.adapter.MainViewPagerAdapter
import com.ixrerex.boribori.ui.view.common.MainTabScrollLayout
import com.ixrerex.boribori.ui.view.navigation.NavigationFragment
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbEventFragment
import com.ixrerex.boribori.ui.view.notice.NoticeActivity
import com.ixrerex.boribori.util.PerformanceTraceManager
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.getBaseBoolean
import com.ixrerex.boribori.util.getBundleString
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.isNotNullOrEmpty
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLDecoder
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hilt entry point built on BaseActivity. Its fields are filled once in onCreate from the intent
 * and stored preferences, and are then read by click handlers, handleSignal and onResume.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainFullActivity : Hilt_MainFullActivity() {

    /**
     * Assigned in onCreate once the fragment list exists. The top button and the filter buttons
     * read the current page through it, so they rely on onCreate having finished; handleSignal
     * checks the pager's adapter for null instead.
     */
    private lateinit var mainViewPagerAdapter: MainViewPagerAdapter
    /**
     * Full menu list with the home entry included. Tabs and pager pages are built with the home
     * entry removed, so positions in the tab strip count only the remaining entries.
     */
    private var gnbList: ArrayList<GnbList>? = null
    /**
     * Passed unchanged to NavigationFragment when the bottom category button is tapped. It is null
     * when its extra and stored copy were both missing or could not be parsed.
     */
    private var lnbCategoryList: ArrayList<LnbItem>? = null
    /**
     * Banner list for the same NavigationFragment. It is read from the intent the same way as the
     * category list and is also null on a missing or bad value.
     */
    private var lnbBannerList: ArrayList<LnbItem>? = null
    /**
     * Parsed from the intent with the other lists. Only the parsing step in onCreate touches it.
     */
    private var recommendBrandList: ArrayList<BrandItem>? = null
    /**
     * Startup signal read once from the intent. It chooses the first tab in onCreate, and
     * createTabFragment reads it to decide the last ListFragment argument, so it must be set
     * before the fragments are built.
     */
    private var tabMoveSignal: String? = null
    /**
     * Passed to BestFragment.newInstance in createTabFragment, so it too must be read from the
     * intent before the tab fragments are created.
     */
    private var bestCategory: String? = null
    /**
     * Set in onCreate. Every analytics call uses ?., so an event fired before onCreate sets it is
     * skipped rather than throwing.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * Current gender filter code: the empty string, "01" or "02". onCreate accepts only these
     * three from storage. The filter buttons change it and write it back under KEY_GND_CD, and
     * startEfabAnimation reads it to decide which button carries the highlighted label.
     */
    private var gndCode: String = ""

    /**
     * Strip banner entries parsed in onCreate. The parse can replace the empty default with null,
     * and updateStripBanner treats null and empty the same way by hiding the strip.
     */
    private var stripBannerItems: List<LiveBannerItem>? = arrayListOf()

    /**
     * Loaded on first use and shared. The same Animation instance is started on both option
     * buttons together, so they fade in in step.
     */
    private val fadeInAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.c)
    }

    /**
     * Used only when the button group collapses, on the second option button.
     */
    private val fadeOutAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.f)
    }

    /**
     * Used only when the button group collapses, on the first option button, while the second one
     * fades out.
     */
    private val slideInAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.g)
    }

    /**
     * Open or closed state of the filter button group. false means the next switchEfabState call
     * expands it. switchEfabState flips it only after the label and animation helpers have read
     * the old value.
     */
    private var efabToggle: Boolean = false

    /**
     * Inflated on first access, whether that happens through getBinding or onCreate, so both share
     * one binding and one view tree.
     */
    val mainBinding by lazy { ActivityMainFullBinding.inflate(layoutInflater) }

    /**
     * Read lazily from the intent with a default of 0. It is used only when no SIGNAL_TAB_MOVE
     * extra was present, and it counts tabs with the home entry left out.
     */
    val initialTabPosition by lazy {
        intent.getIntExtra(
            "tabPosition",
            0
        )
    }

    /**
     * Gives BaseActivity the same lazily inflated binding that onCreate passes to setContentView.
     */
    override fun getBinding(): ViewBinding {
        return mainBinding
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is hidden because the layout supplies its own header through
        // includeAppbar.
        supportActionBar?.hide()
        setContentView(mainBinding.root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@MainFullActivity)
        // A string template turns a null stored value into the text "null", and that text falls to
        // the else branch like any other unknown value. The else branch also clears the stored
        // key, so storage and gndCode agree from here on. Example: a stored "03" resets KEY_GND_CD
        // to "" and the screen starts with no filter.
        val signalEfab = "${dataStoreViewModel.getString("KEY_GND_CD")}"
        gndCode = if (signalEfab == "01") {
            "01"
        } else if (signalEfab == "02") {
            "02"
        } else {
            dataStoreViewModel.setString("KEY_GND_CD", "")
            ""
        }
        // The cart observer is registered before any request is made. onResume starts the request
        // for logged-in users, so the first result always finds an observer.
        observeCartCount()
        // Registers this screen on the application object. onDestroy sets the field back to null.
        BoriApplication.getInstance().linkActivity = this@MainFullActivity
        // This call also sets the default bottom icons and all header and bottom click handlers.
        // Those handlers read the list fields only when tapped, so it does not matter that the
        // lists are parsed after this point.
        setupHeaderLogo()
        // The list data comes from intent extras, or from the bundle preferences when an extra is
        // missing or carries a "pref:" marker. Every extra is removed afterwards so a recreated
        // intent does not carry the large JSON again.
        intent.apply {
            // Reads one JSON array for the given key. A present extra wins; otherwise the stored
            // bundle string is used with its "pref:" marker removed. An extra that starts with
            // "pref:" only points at the stored copy, so the stored value is read in its place. A
            // Gson failure is sent to CrashReporter and gives null, so a bad list leaves its field
            // null instead of stopping onCreate.
            fun getListData(keyName: String): ArrayList<GnbList>? {
                var json = this.getStringExtra(keyName) ?: getBundleString(keyName, "").removePrefix("pref:")
                if (json.startsWith("pref:")) {
                    json = getBundleString(keyName, "").removePrefix("pref:")
                }
                if (json.isNotEmpty()) {
                    logD("dev_tag3", "getListData(key: $keyName) is not Empty")
                }
                return runCatching {
                    Gson().fromJson<ArrayList<GnbList>>(
                        json, MainFullActivityGnbListType().type
                    )
                }.onFailure { CrashReporter.recordException("Intent.getListData() Gson().fromJson error. key is $keyName", it) }.getOrNull()
            }

            // The same lookup and failure handling as getListData, parsed into LnbItem elements
            // through the category list type token.
            fun getListData2(keyName2: String): ArrayList<LnbItem>? {
                var json = this.getStringExtra(keyName2) ?: getBundleString(keyName2, "").removePrefix("pref:")
                if (json.startsWith("pref:")) {
                    json = getBundleString(keyName2, "").removePrefix("pref:")
                }
                if (json.isNotEmpty()) {
                    logD("dev_tag3", "getListData(key: $keyName2) is not Empty")
                }
                return runCatching {
                    Gson().fromJson<ArrayList<LnbItem>>(
                        json, MainFullActivityLnbCategoryListType().type
                    )
                }.onFailure { CrashReporter.recordException("Intent.getListData() Gson().fromJson error. key is $keyName2", it) }.getOrNull()
            }

            // The same lookup as getListData2, parsed through the banner list type token.
            fun getListData3(keyName3: String): ArrayList<LnbItem>? {
                var json = this.getStringExtra(keyName3) ?: getBundleString(keyName3, "").removePrefix("pref:")
                if (json.startsWith("pref:")) {
                    json = getBundleString(keyName3, "").removePrefix("pref:")
                }
                if (json.isNotEmpty()) {
                    logD("dev_tag3", "getListData(key: $keyName3) is not Empty")
                }
                return runCatching {
                    Gson().fromJson<ArrayList<LnbItem>>(
                        json, MainFullActivityLnbBannerListType().type
                    )
                }.onFailure { CrashReporter.recordException("Intent.getListData() Gson().fromJson error. key is $keyName3", it) }.getOrNull()
            }

            // The same lookup and error reporting as getListData, parsed into BrandItem elements.
            fun getListData4(keyName4: String): ArrayList<BrandItem>? {
                var json = this.getStringExtra(keyName4) ?: getBundleString(keyName4, "").removePrefix("pref:")
                if (json.startsWith("pref:")) {
                    json = getBundleString(keyName4, "").removePrefix("pref:")
                }
                if (json.isNotEmpty()) {
                    logD("dev_tag3", "getListData(key: $keyName4) is not Empty")
                }
                return runCatching {
                    Gson().fromJson<ArrayList<BrandItem>>(
                        json, MainFullActivityRecommendBrandListType().type
                    )
                }.onFailure { CrashReporter.recordException("Intent.getListData() Gson().fromJson error. key is $keyName4", it) }.getOrNull()
            }

            // This list drives the tabs. If it is null, no pages or tabs are created and the pager
            // stays empty.
            gnbList = getListData("KEY_GNB")

            lnbCategoryList = getListData2("KEY_LNB_CATEGORY")

            lnbBannerList = getListData3("KEY_LNB_BANNER")

            recommendBrandList = getListData4("KEY_LNB_RECOMMEND_BRAND")
            // The two signal extras are plain strings read straight from the intent, with no
            // stored fallback. They are removed below with the lists.
            tabMoveSignal = intent.getStringExtra("SIGNAL_TAB_MOVE")
            bestCategory = intent.getStringExtra("SIGNAL_BEST_CATEGORY")
            // The same lookup as the other list readers, but it yields a read-only List of
            // LiveBannerItem through the strip banner type token.
            fun getListDataWithKey(keyName: String): List<LiveBannerItem>? {
                var json = this.getStringExtra(keyName) ?: getBundleString(keyName, "").removePrefix("pref:")
                if (json.startsWith("pref:")) {
                    json = getBundleString(keyName, "").removePrefix("pref:")
                }
                if (json.isNotEmpty()) {
                    logD("dev_tag3", "getListData(key: $keyName) is not Empty")
                }
                return runCatching {
                    Gson().fromJson<List<LiveBannerItem>>(
                        json,
                        MainFullActivityStripBannerListType().type
                    )
                }.onFailure { CrashReporter.recordException("Intent.getListData() Gson().fromJson error. key is $keyName", it) }.getOrNull()
            }
            stripBannerItems = getListDataWithKey("KEY_STRIP_BANNER")
            // Only logs each banner's type and start and end values for debugging. The active
            // banner is chosen later in resolveActiveStripBannerType.
            stripBannerItems?.forEach { item ->
                val viewType = item.viewType
                val start = item.startDate
                val end = item.endDate

                Log.d("dev_tag2", "MainFUllActivity, stripBannerItems? viewType: $viewType, startDate: $start, enddate: $end")
            }
            removeExtra("KEY_GNB")
            removeExtra("KEY_LNB_CATEGORY")
            removeExtra("KEY_LNB_BANNER")
            removeExtra("KEY_LNB_RECOMMEND_BRAND")
            removeExtra("SIGNAL_TAB_MOVE")
            removeExtra("SIGNAL_BEST_CATEGORY")
            removeExtra("KEY_STRIP_BANNER")
        }
        // These two lists are built in parallel, so index i in the fragments, index i in the tab
        // items and pager page i all describe the same menu entry.
        val fragmentList = ArrayList<Fragment>()
        val tabItemList = ArrayList<TabItem>()
        gnbList?.forEachIndexed { _, it ->
            if (it.menuNm != "홈") {
                val fragment = createTabFragment(it)
                fragmentList.add(fragment)
                // iconYn becomes true only for the exact value "Y". Any other value, null
                // included, gives false.
                tabItemList.add(
                    TabItem(
                        it.dispCtgrNo,
                        it.menuNm,
                        it.dsCode,
                        it.iconYn == "Y",
                        it.subTitle,
                        it.pointType,
                        it.pointText,
                        it.menuLnk
                    )
                )
            }
        }
        // The adapter receives the fragment list built above. handleSignal later inspects pages
        // through this same adapter.
        mainViewPagerAdapter = MainViewPagerAdapter(this, fragmentList)
        mainBinding.mainVp.adapter = mainViewPagerAdapter
        // Swiping is off, so pages change only through the tab strip, moveTabPager or
        // setCurrentItem calls in this class.
        mainBinding.mainVp.isUserInputEnabled = false
        try {
            // Keeps every page laid out rather than letting off-screen pages go. ViewPager2
            // rejects a limit below 1 other than its default marker, so an empty menu lands in the
            // catch, which logs the item count to Crashlytics.
            mainBinding.mainVp.offscreenPageLimit = mainViewPagerAdapter.itemCount
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("MainFullActivity offscreenPageLimit Exception itemCount=" + mainViewPagerAdapter.itemCount)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        mainBinding.tabMain.apply {
            // The tab strip receives both view models and then is tied to the pager with the page
            // count. That count equals the tab count because both lists were filled together.
            bindTabs(tabItemList, mainViewModel, dataStoreViewModel)
            attachViewPager(mainBinding.mainVp, fragmentList.size)
            // The right edge gradient hints that more tabs lie off-screen. It is hidden once the
            // strip reports that its last item is visible.
            onLastItemVisibleListener = {
                mainBinding.ivGradientRight.visibility = if (it) View.GONE else View.VISIBLE
            }
            setOnTabClickListener(object : MainTabScrollLayout.OnTabClickListener {
                // Finds the menu entry by tab title, and the first entry with that title wins. An
                // entry whose category number is "0" and that has a link opens a web page and
                // leaves the current page unchanged. Every other tap jumps straight to the page
                // without a smooth scroll.
                override fun onTabClick(index: Int, position: Int) {
                    val linkUrl = gnbList?.firstOrNull { tab ->
                        tab.menuNm == tabItemList[position].title
                    }
                    if (linkUrl?.dispCtgrNo == "0" && !linkUrl.menuLnk.isNullOrEmpty()) {
                        Utils.startWebActivity(this@MainFullActivity, linkUrl.menuLnk)
                    } else {
                        mainBinding.mainVp.setCurrentItem(position, false)
                    }
                }
            })
        }
        // The startup signal selects tabs by their index in gnbList with the home entry left out,
        // matching the tab strip that was built without it.
        if (tabMoveSignal != null) {
            // The loop never breaks. If several entries match, the last matching index is the one
            // left selected. Several signals share a code; SIGNAL_SEASON_4, SIGNAL_EXCLUSIVE and
            // SIGNAL_PLP all look for "29260". A signal that matches nothing leaves the strip
            // where bindTabs put it.
            gnbList?.filter { it.menuNm != "홈" }?.forEachIndexed { index, it ->
                if (tabMoveSignal == "SIGNAL_GIFT") {
                    if (it.dispCtgrNo == "28679") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_LUXURY") {
                    if (it.dispCtgrNo == "28708") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_OUTLET") {
                    if (it.dispCtgrNo == "28680") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_BEST") {
                    if (it.dispCtgrNo == "28698") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_DEAL") {
                    if (it.dispCtgrNo == "29176") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_DESIGNER") {
                    if (it.dispCtgrNo == "28966") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_SEASON_1") {
                    if (it.dispCtgrNo == "28976") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_SEASON_4") {
                    if (it.dispCtgrNo == "29260") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_EVENT") {
                    if (it.dispCtgrNo == "28681") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_GATE") {
                    if (it.dispCtgrNo == "32424") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_EXCLUSIVE") {
                    if (it.dispCtgrNo == "29260") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_TICKET") {
                    if (it.dispCtgrNo == "31786") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_PLP") {
                    if (it.dispCtgrNo == "29260") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_TOP_CLASS") {
                    if (it.dispCtgrNo == "28986") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
                if (tabMoveSignal == "SIGNAL_PLUS") {
                    if (it.dispCtgrNo == "28708") {
                        mainBinding.tabMain.moveTabPager(index)
                    }
                }
            }
        } else {
            // No startup signal was given, so the intent's tabPosition, or 0, is used directly as
            // a tab index.
            mainBinding.tabMain.moveTabPager(initialTabPosition)
        }
        // Controls the scroll-to-top button from the scroll state. Category "35354" hides it
        // whatever the position, and positions 0 and 1 hide it and show the bottom spacer.
        // Example: position 5 in any other category shows the button and hides the spacer.
        mainViewModel.scrollData2.observe(this@MainFullActivity) { scroll ->
            if (scroll.categoryNo == "35354") {
                mainBinding.cvTop.visibility = View.GONE
            } else if (scroll.position != 0 && scroll.position != 1) {
                mainBinding.cvTop.visibility = View.VISIBLE
                mainBinding.viewBottomMargin.visibility = View.GONE
            } else {
                mainBinding.cvTop.visibility = View.GONE
                mainBinding.viewBottomMargin.visibility = View.VISIBLE
            }
        }
        mainBinding.fabTop.setOnSingleClickListener {
            // Only the three page types listed here support scrolling to the top. Taps on any
            // other page type do nothing.
            when (val currentFragment = mainViewPagerAdapter.getCurrentFragment(mainBinding.mainVp.currentItem)) {
                is ListFragment -> {
                    currentFragment.scrollToTop()
                }

                is BestFragment -> {
                    currentFragment.scrollToTop()
                }

                is LnbEventFragment -> {
                    currentFragment.scrollToTop()
                }

                else -> {
                }
            }
        }
        // Sets the starting labels from gndCode. For the empty code only the first two buttons are
        // set: the first carries the highlight drawable with the label that maps to "". For "01"
        // and "02" the third button carries the selected label with its drawable, and the first
        // two show the remaining choices.
        if (gndCode == "") {
            mainBinding.efabList1.apply {
                foreground = ContextCompat.getDrawable(
                    this@MainFullActivity,
                    R.drawable.m2
                )
                text = getString(R.string.e)
            }
            mainBinding.efabList2.apply {
                foreground = null
                text = getString(R.string.A1)
            }
        } else if (gndCode == "01") {
            mainBinding.efabList1.apply {
                foreground = null
                text = getString(R.string.e)
            }
            mainBinding.efabList2.apply {
                foreground = null
                text = getString(R.string.W3)
            }
            mainBinding.efabList3.apply {
                foreground = ContextCompat.getDrawable(
                    this@MainFullActivity,
                    R.drawable.n2
                )
                text = getString(R.string.A1)
            }
        } else if (gndCode == "02") {
            mainBinding.efabList1.apply {
                foreground = null
                text = getString(R.string.e)
            }
            mainBinding.efabList2.apply {
                foreground = null
                text = getString(R.string.A1)
            }
            mainBinding.efabList3.apply {
                foreground = ContextCompat.getDrawable(
                    this@MainFullActivity,
                    R.drawable.q2
                )
                text = getString(R.string.W3)
            }
        }
        // Maps the tapped button's label to a code: the e label gives "", A1 gives "01" and W3
        // gives "02". It then compares with the stored code, so only a real change reaches the
        // current page, and only a ListFragment is told directly. Example: stored "01", a tap on
        // the W3 label sets "02", the current ListFragment gets "02", and "02" is stored. A label
        // that matches none of the three leaves gndCode and the toggle as they were.
        mainBinding.efabList1.setOnSingleClickListener {
            when (mainBinding.efabList1.text) {
                getString(R.string.e) -> {
                    gndCode = ""
                    switchEfabState(1)
                }

                getString(R.string.A1) -> {
                    gndCode = "01"
                    switchEfabState(2)
                }

                getString(R.string.W3) -> {
                    gndCode = "02"
                    switchEfabState(3)
                }
            }
            if (dataStoreViewModel.getString("KEY_GND_CD") != gndCode) {
                when (val currentFragment =
                    mainViewPagerAdapter.getCurrentFragment(
                        mainBinding.mainVp.currentItem
                    )) {
                    is ListFragment -> {
                        currentFragment.changeGenderCode(gndCode)
                    }

                    else -> {

                    }
                }
            }
            dataStoreViewModel.setString("KEY_GND_CD", gndCode)
        }
        // The same handling as the first button's handler, keyed on this button's current label.
        mainBinding.efabList2.setOnSingleClickListener {
            when (mainBinding.efabList2.text) {
                getString(R.string.e) -> {
                    gndCode = ""
                    switchEfabState(1)
                }

                getString(R.string.A1) -> {
                    gndCode = "01"
                    switchEfabState(2)
                }

                getString(R.string.W3) -> {
                    gndCode = "02"
                    switchEfabState(3)
                }
            }
            if (dataStoreViewModel.getString("KEY_GND_CD") != gndCode) {
                when (val currentFragment =
                    mainViewPagerAdapter.getCurrentFragment(
                        mainBinding.mainVp.currentItem
                    )) {
                    is ListFragment -> {
                        currentFragment.changeGenderCode(gndCode)
                    }

                    else -> {

                    }
                }
            }
            dataStoreViewModel.setString("KEY_GND_CD", gndCode)
        }
        // The same handling again for the third button. While the group is closed this is the
        // button that shows the current choice, so tapping it maps to the current code and only
        // opens the group.
        mainBinding.efabList3.setOnSingleClickListener {
            when (mainBinding.efabList3.text) {
                getString(R.string.e) -> {
                    gndCode = ""
                    switchEfabState(1)
                }

                getString(R.string.A1) -> {
                    gndCode = "01"
                    switchEfabState(2)
                }

                getString(R.string.W3) -> {
                    gndCode = "02"
                    switchEfabState(3)
                }
            }
            if (dataStoreViewModel.getString("KEY_GND_CD") != gndCode) {
                when (val currentFragment =
                    mainViewPagerAdapter.getCurrentFragment(
                        mainBinding.mainVp.currentItem
                    )) {
                    is ListFragment -> {
                        currentFragment.changeGenderCode(gndCode)
                    }

                    else -> {

                    }
                }
            }
            dataStoreViewModel.setString("KEY_GND_CD", gndCode)
        }
        // Back always finishes this screen directly, even when a panel is open in the navigation
        // container.
        onBackPressedDispatcher.addCallback(this@MainFullActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Shows the static logo and hides the animated one. It then sets up the bottom icons and all
     * header and bottom click handlers, so onCreate reaches all of that setup through this single
     * call.
     */
    fun setupHeaderLogo() {
        mainBinding.apply {
            includeAppbar.ivMainHeaderLogo.visibility = View.VISIBLE
            includeAppbar.ivMainHeaderLogoGif.visibility = View.GONE
            // The GIF is loaded into a view that stays hidden here. Making that view visible later
            // shows the animation without another load call.
            Glide.with(includeAppbar.ivMainHeaderLogoGif).asGif().load(R.drawable.E4)
                .into(includeAppbar.ivMainHeaderLogoGif)
            // Both the animated and the static logo finish this screen, leaving the user on
            // whatever screen lies below it in the task.
            includeAppbar.ivMainHeaderLogoGif.setOnSingleClickListener {
                this@MainFullActivity.finish()
            }
        }
        setupBottomMenuIcons()
        setupHeaderClicks()
    }

    /**
     * enabled is the toggle value before switchEfabState flips it. When it is false, both option
     * buttons are shown and, for buttons 1 and 2, their labels and highlight are reset. When it is
     * true, both option buttons are hidden after 500 ms. Button 3 only changes visibility.
     */
    private fun updateEfabLabels(enabled: Boolean, buttonNum: Int) {
        when (buttonNum) {
            1 -> {
                if (!enabled) {
                    mainBinding.efabList1.visibility = View.VISIBLE
                    mainBinding.efabList2.visibility = View.VISIBLE
                    mainBinding.efabList1.apply {
                        foreground = ContextCompat.getDrawable(
                            this@MainFullActivity,
                            R.drawable.m2
                        )
                        text = "전체"
                    }
                    mainBinding.efabList3.apply {
                        foreground = null
                        text = "여아"
                    }
                } else {
                    // The 500 ms delay matches the delayed relabeling in startEfabAnimation, so
                    // the slide and fade-out can play before the buttons disappear.
                    Handler(Looper.getMainLooper()).postDelayed({
                        mainBinding.efabList1.visibility = View.GONE
                        mainBinding.efabList2.visibility = View.GONE
                    }, 500)
                }
            }

            2 -> {
                if (!enabled) {
                    mainBinding.efabList1.visibility = View.VISIBLE
                    mainBinding.efabList2.visibility = View.VISIBLE
                    mainBinding.efabList1.apply {
                        foreground = null
                        text = "전체"
                    }
                    mainBinding.efabList2.apply {
                        foreground = ContextCompat.getDrawable(
                            this@MainFullActivity,
                            R.drawable.n2
                        )
                        text = "남아"
                    }
                    mainBinding.efabList3.apply {
                        foreground = null
                        text = "여아"
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mainBinding.efabList1.visibility = View.GONE
                        mainBinding.efabList2.visibility = View.GONE
                    }, 500)
                }
            }

            3 -> {
                if (!enabled) {
                    mainBinding.efabList1.visibility = View.VISIBLE
                    mainBinding.efabList2.visibility = View.VISIBLE
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mainBinding.efabList1.visibility = View.GONE
                        mainBinding.efabList2.visibility = View.GONE
                    }, 500)
                }
            }
        }
    }

    /**
     * Picks the page type from the category number: "28681" gives an event list, "28698" the best
     * page, "32424" and "35354" an in-app page, and anything else a ListFragment. The
     * ListFragment's last argument is true only when the startup signal is SIGNAL_PLP.
     */
    private fun createTabFragment(it: GnbList): Fragment =
        when (it.dispCtgrNo) {
            "28681" -> LnbEventFragment.newInstanceWithCategory(
                it.dispCtgrNo,
                it.menuNm,
                it.dsCode
            )

            "28698" -> BestFragment.newInstance(it.menuNm, bestCategory, it.dsCode)
            "32424" -> InAppFragment.newInstance(
                it.dispCtgrNo,
                it.mcTmpltNo,
                it.menuNm,
                it.dsCode
            )

            "35354" -> InAppFragment.newInstance(
                it.dispCtgrNo,
                it.mcTmpltNo,
                it.menuNm,
                it.dsCode
            )

            else -> ListFragment.newInstance(
                it.dispCtgrNo,
                it.mcTmpltNo,
                it.menuNm,
                it.dsCode,
                tabMoveSignal == "SIGNAL_PLP"
            )
        }

    /**
     * Sets all five bottom items at once, so no highlight is left over from an earlier state. Each
     * named state gives its own item the alternate drawable. "category" and "empty" write the same
     * set as setupBottomMenuIcons, and an unknown key changes nothing.
     */
    private fun updateBottomMenu(selectCategory: String) {
        when (selectCategory) {
            "home" -> {
                mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
                    R.string.Q,
                    R.drawable.Q2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
                    R.string.x,
                    R.drawable.O2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
                    R.string.T0,
                    R.drawable.S2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
                    R.string.l1,
                    R.drawable.T2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
                    R.string.E1,
                    R.drawable.V2
                )
            }

            "category" -> {
                mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
                    R.string.Q,
                    R.drawable.Q2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
                    R.string.x,
                    R.drawable.O2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
                    R.string.T0,
                    R.drawable.R2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
                    R.string.l1,
                    R.drawable.T2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
                    R.string.E1,
                    R.drawable.V2
                )
            }

            "brand" -> {
                mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
                    R.string.Q,
                    R.drawable.Q2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
                    R.string.x,
                    R.drawable.P2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
                    R.string.T0,
                    R.drawable.R2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
                    R.string.l1,
                    R.drawable.T2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
                    R.string.E1,
                    R.drawable.V2
                )
            }

            "like" -> {
                mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
                    R.string.Q,
                    R.drawable.Q2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
                    R.string.x,
                    R.drawable.O2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
                    R.string.T0,
                    R.drawable.R2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
                    R.string.l1,
                    R.drawable.U2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
                    R.string.E1,
                    R.drawable.V2
                )
            }

            "my" -> {
                mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
                    R.string.Q,
                    R.drawable.Q2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
                    R.string.x,
                    R.drawable.O2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
                    R.string.T0,
                    R.drawable.R2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
                    R.string.l1,
                    R.drawable.T2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
                    R.string.E1,
                    R.drawable.W2
                )
            }

            "empty" -> {
                mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
                    R.string.Q,
                    R.drawable.Q2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
                    R.string.x,
                    R.drawable.O2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
                    R.string.T0,
                    R.drawable.R2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
                    R.string.l1,
                    R.drawable.T2
                )
                mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
                    R.string.E1,
                    R.drawable.V2
                )
            }
        }
    }

    /**
     * The icon is applied as the view's background resource rather than its image source, and the
     * label comes from a string resource.
     */
    private fun ItemBottomMenuBinding.setBottomMenuItem(textRes: Int, iconRes: Int) {
        textBottomMenu.setText(textRes)
        imageBottomMenu.setBackgroundResource(iconRes)
    }

    /**
     * Moves the pager to the page for a tab signal. handleSignal asks the adapter for each page in
     * order and tests the fragment's type and category, and the first match stops the loop.
     * Unknown signals fall to the empty else branch, which is why getEvent can pass every event
     * here.
     */
    fun handleSignal(signal: String) {
        when (signal) {
            "SIGNAL_GIFT", "SIGNAL_LUXURY", "SIGNAL_OUTLET", "SIGNAL_BEST", "SIGNAL_DEAL", "SIGNAL_DESIGNER", "SIGNAL_SEASON_1", "SIGNAL_SEASON_4", "SIGNAL_EVENT", "SIGNAL_GATE", "SIGNAL_EXCLUSIVE", "SIGNAL_TICKET", "SIGNAL_PLP", "SIGNAL_TOP_CLASS", "SIGNAL_PLUS" -> {
                // Returns early if the adapter is not set yet, which is the case for a signal that
                // arrives before onCreate has built the pages.
                if (mainBinding.mainVp.adapter == null) return
                (mainBinding.mainVp.adapter as FragmentStateAdapter).apply {
                    // Page of the deal tab when one is found, otherwise the first page
                    var dealPosition = 0
                    for (i in 0 until this.itemCount) {
                        // Asks the adapter for page i's fragment only to read its type and
                        // category. Every match uses index i of the pager.
                        val fragment = this.createFragment(i)
                        try {
                            when (fragment) {
                                is InAppFragment -> {
                                    when (signal) {
                                        "SIGNAL_GATE" -> {
                                            mainBinding.mainVp.setCurrentItem(i)
                                            break
                                        }
                                    }
                                }

                                is LnbEventFragment -> {
                                    // An event list page answers only SIGNAL_EVENT.
                                    when (signal) {
                                        "SIGNAL_EVENT" -> {
                                            mainBinding.mainVp.setCurrentItem(i)
                                            break
                                        }
                                    }
                                }

                                is ListFragment -> {
                                    // For a ListFragment the signal is matched against the
                                    // category code the fragment reports. Each signal has one
                                    // fixed code here, as in onCreate's startup table.
                                    val dispCtgrNo = fragment.categoryCode2
                                    if (signal == "SIGNAL_GIFT" && dispCtgrNo == "28679") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_LUXURY" && dispCtgrNo == "28708") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_OUTLET" && dispCtgrNo == "28680") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_BEST" && dispCtgrNo == "28698") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    // The deal tab is only remembered here. The move, or the alert
                                    // when there is no deal tab, happens after the loop.
                                    if (signal == "SIGNAL_DEAL" && dispCtgrNo == "29176") {
                                        dealPosition = i
                                        break
                                    }
                                    if (signal == "SIGNAL_DESIGNER" && dispCtgrNo == "28966") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_SEASON_1" && dispCtgrNo == "28976") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_SEASON_4" && dispCtgrNo == "29260") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_EVENT" && dispCtgrNo == "28681") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_EXCLUSIVE" && dispCtgrNo == "29260") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_TICKET" && dispCtgrNo == "31786") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_PLP" && dispCtgrNo == "29260") {
                                        // If the PLP page is already showing, only its PLP handler
                                        // runs. Otherwise the pager moves first and then the
                                        // handler runs.
                                        if (mainBinding.mainVp.getCurrentItem() == i) {
                                            fragment.handlePlpSignal()
                                        } else {
                                            mainBinding.mainVp.setCurrentItem(i)
                                            fragment.handlePlpSignal()
                                        }
                                        break
                                    }
                                    if (signal == "SIGNAL_TOP_CLASS" && dispCtgrNo == "28986") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                    if (signal == "SIGNAL_PLUS" && dispCtgrNo == "28708") {
                                        mainBinding.mainVp.setCurrentItem(i)
                                        break
                                    }
                                }

                                is BestFragment -> {
                                    when (signal) {
                                        "SIGNAL_BEST" -> {
                                            mainBinding.mainVp.setCurrentItem(i)
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // An exception while checking one page is printed and the loop goes on
                            // with the next page.
                            e.printStackTrace()
                        }
                    }
                    // Whether a deal tab exists is decided from gnbList, not from the loop. When
                    // an entry exists the pager moves to dealPosition; example: a deal
                    // ListFragment at page 2 gives setCurrentItem(2). With no such entry, a dialog
                    // is shown whose button only cancels it.
                    if (signal == "SIGNAL_DEAL") {
                        val filter = gnbList?.filter { it.dispCtgrNo == "29176" }
                        if (!filter.isNullOrEmpty()) {
                            mainBinding.mainVp.setCurrentItem(dealPosition)
                        } else {
                            Utils.showAlertDialog(
                                this@MainFullActivity,
                                "",
                                getString(R.string.X0),
                                getString(R.string.c0),
                                { d: DialogInterface, _: Int ->
                                    d.cancel()
                                },
                                "",
                                { d: DialogInterface, _: Int ->

                                },
                                true
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The default icon set, the same drawables the "empty" state writes. onResume applies that
     * state again on every return.
     */
    private fun setupBottomMenuIcons() {
        mainBinding.includeLayoutBottomNavigation.icNavigationCategory.setBottomMenuItem(
            R.string.Q,
            R.drawable.Q2
        )
        mainBinding.includeLayoutBottomNavigation.icNavigationBrand.setBottomMenuItem(
            R.string.x,
            R.drawable.O2
        )
        mainBinding.includeLayoutBottomNavigation.icNavigationHome.setBottomMenuItem(
            R.string.T0,
            R.drawable.R2
        )
        mainBinding.includeLayoutBottomNavigation.icNavigationMyPage.setBottomMenuItem(
            R.string.E1,
            R.drawable.V2
        )
        mainBinding.includeLayoutBottomNavigation.icNavigationLike.setBottomMenuItem(
            R.string.l1,
            R.drawable.T2
        )
    }

    /**
     * Resets the singleton lists kept for this activity. onDestroy calls it and then resets the
     * same lists directly once more.
     */
    private fun clearSingletonData() {
        SingletonData.resetListsForActivity(this)
    }

    private fun setupHeaderClicks() {
        mainBinding.apply {
            // The notice screen opens only when the login check's callback allows it. A refusal
            // does nothing here.
            includeAppbar.ivMainHeaderNotice.setOnSingleClickListener {
                Utils.checkMemberLogin(this@MainFullActivity, dataStoreViewModel) { allow ->
                    if (allow) {
                        startActivity(
                            Intent(
                                this@MainFullActivity,
                                NoticeActivity::class.java
                            )
                        )
                    }
                }
            }
            includeAppbar.ivMainHeaderLogo.setOnSingleClickListener {
                this@MainFullActivity.finish()
            }
            // Opens search. A performance trace starts first, but only when the stored
            // availability flag is on, and a failure there is reported without stopping the
            // search. Analytics are sent after the screen is started.
            includeAppbar.ivMainHeaderSearch.setOnSingleClickListener {
                val intent = Intent(this@MainFullActivity, SearchActivity::class.java)
                try {
                    val active = getBaseBoolean("avaliable_performance")
                    if (active) {
                        PerformanceTraceManager.startAppTrace("appSearch")
                    }
                } catch (pe: Exception) {
                    CrashReporter.reportException(pe, "MainFullActivity Search FirebaseAnalytics PerformanceTraceManager Exception", pe)
                }
                startActivity(intent)
                try {
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("click_location", "Header")
                    firebaseBundle.putString("click_label", "Search")
                    firebaseBundle.putString("click_index", "1")
                    // An empty or missing partner code falls back to the fixed default, so the
                    // event always carries a partner_id. The other handlers repeat this fallback.
                    var partnerID = BoriApplication.getInstance().mnmCode
                    if (partnerID == null || partnerID == "") {
                        partnerID = "b_hybrid_m"
                    }
                    firebaseBundle.putString("partner_id", partnerID)
                    firebaseBundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_navigation", firebaseBundle)
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=SEARCH Exception", fe)
                }
                try {
                    // The local click event carries the same location, label and index as the
                    // Firebase bundle above, in the helper's positional arguments.
                    Utils.sendClickEvent(
                        this@MainFullActivity,
                        "click_navigation",
                        "",
                        "",
                        "",
                        "",
                        "Header",
                        "Search",
                        "1",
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
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics Search Exception", fe)
                }
            }
            // Opens the cart as a web page. The cart count badge is updated separately by
            // observeCartCount.
            includeAppbar.ivMainHeaderCart.setOnSingleClickListener {
                Utils.startWebActivity(this@MainFullActivity, "https://m.shop.example/cart", "", "", BoriApplication.getInstance().environment)
            }
            // Marks the category item, clears the whole back stack and then adds a
            // NavigationFragment in the n1 container with a new back stack entry, so repeated taps
            // never stack several panels. The panel receives the lists parsed in onCreate, which
            // may be null.
            includeLayoutBottomNavigation.icNavigationCategory.clBottomMenu.setOnSingleClickListener {
                updateBottomMenu("category")
                val fragment = NavigationFragment.newInstance(lnbCategoryList, lnbBannerList, gnbList, dataStoreViewModel)
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.d, R.anim.e, R.anim.d, R.anim.e)
                    .replace(R.id.n1, fragment).addToBackStack(null).commit()
                try {
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("click_location", "Bottom")
                    firebaseBundle.putString("click_label", "Category")
                    firebaseBundle.putString("click_index", "1")
                    var partnerID = BoriApplication.getInstance().mnmCode
                    if (partnerID == null || partnerID == "") {
                        partnerID = "b_hybrid_m"
                    }
                    firebaseBundle.putString("partner_id", partnerID)
                    firebaseBundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent(
                        "click_navigation",
                        firebaseBundle
                    )
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=CATEGORY Exception", fe)
                }
                try {
                    Utils.sendClickEvent(this@MainFullActivity, "click_navigation", "", "", "", "", "Bottom", "Category", "1", "", "", "", "", "", "", dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics Category Exception", fe)
                }
            }
            // Marks the brand item, plays the press animation and opens the brand web page.
            // Analytics index 2 follows the bottom bar order.
            includeLayoutBottomNavigation.icNavigationBrand.clBottomMenu.setOnSingleClickListener {
                updateBottomMenu("brand")
                Utils.animateButtonPress(includeLayoutBottomNavigation.icNavigationBrand.imageBottomMenu)
                Utils.startWebActivity(this@MainFullActivity, "https://m.shop.example/brand/", "", "", BoriApplication.getInstance().environment)
                try {
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("click_location", "Bottom")
                    firebaseBundle.putString("click_label", "Brand")
                    firebaseBundle.putString("click_index", "2")
                    var partnerID = BoriApplication.getInstance().mnmCode
                    if (partnerID == null || partnerID == "") {
                        partnerID = "b_hybrid_m"
                    }
                    firebaseBundle.putString("partner_id", partnerID)
                    firebaseBundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent(
                        "click_navigation",
                        firebaseBundle
                    )
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=BRAND Exception", fe)
                }
                try {
                    Utils.sendClickEvent(this@MainFullActivity, "click_navigation", "", "", "", "", "Bottom", "Brand", "2", "", "", "", "", "", "", dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics Brand Exception", fe)
                }
            }
            // Removes any panel in the n1 container at once, with no animation and allowing state
            // loss, and ignores any error from that step. It then finishes the screen; the
            // analytics below still run in this click.
            includeLayoutBottomNavigation.icNavigationHome.clBottomMenu.setOnSingleClickListener {
                updateBottomMenu("home")
                try {
                    this@MainFullActivity.supportFragmentManager.findFragmentById(R.id.n1)?.let {
                        this@MainFullActivity.supportFragmentManager.beginTransaction().setCustomAnimations(0, 0).remove(it).commitNowAllowingStateLoss()
                    }
                }
                catch (e: Throwable){}
                Utils.animateButtonPress(includeLayoutBottomNavigation.icNavigationHome.imageBottomMenu)
                this@MainFullActivity.finish()
                try {
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("click_location", "Bottom")
                    firebaseBundle.putString("click_label", "Home")
                    firebaseBundle.putString("click_index", "3")
                    var partnerID = BoriApplication.getInstance().mnmCode
                    if (partnerID == null || partnerID == "") {
                        partnerID = "b_hybrid_m"
                    }
                    firebaseBundle.putString("partner_id", partnerID)
                    firebaseBundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent(
                        "click_navigation",
                        firebaseBundle
                    )
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=HOME Exception", fe)
                }
                try {
                    Utils.sendClickEvent(this@MainFullActivity, "click_navigation", "", "", "", "", "Bottom", "Home", "3", "", "", "", "", "", "", dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics Home Exception", fe)
                }
            }
            // Marks the like item, animates it and opens the favorites web page, sent with
            // analytics index 4.
            includeLayoutBottomNavigation.icNavigationLike.clBottomMenu.setOnSingleClickListener {
                updateBottomMenu("like")
                Utils.animateButtonPress(includeLayoutBottomNavigation.icNavigationLike.imageBottomMenu)
                Utils.startWebActivity(this@MainFullActivity, "https://m.shop.example/mypage/favorite", "", "", BoriApplication.getInstance().environment)
                try {
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("click_location", "Bottom")
                    firebaseBundle.putString("click_label", "Like")
                    firebaseBundle.putString("click_index", "4")
                    var partnerID = BoriApplication.getInstance().mnmCode
                    if (partnerID == null || partnerID == "") {
                        partnerID = "b_hybrid_m"
                    }
                    firebaseBundle.putString("partner_id", partnerID)
                    firebaseBundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent(
                        "click_navigation",
                        firebaseBundle
                    )
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=LIKE Exception", fe)
                }
                try {
                    Utils.sendClickEvent(this@MainFullActivity, "click_navigation", "", "", "", "", "Bottom", "Like", "4", "", "", "", "", "", "", dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics Like Exception", fe)
                }
            }
            // Marks the my page item, animates it and opens the my page web page, sent with
            // analytics index 5.
            includeLayoutBottomNavigation.icNavigationMyPage.clBottomMenu.setOnSingleClickListener {
                updateBottomMenu("my")
                Utils.animateButtonPress(includeLayoutBottomNavigation.icNavigationMyPage.imageBottomMenu)
                Utils.startWebActivity(this@MainFullActivity, "https://m.shop.example/mypage", "", "", BoriApplication.getInstance().environment)
                try {
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("click_location", "Bottom")
                    firebaseBundle.putString("click_label", "Mypage")
                    firebaseBundle.putString("click_index", "5")
                    var partnerID = BoriApplication.getInstance().mnmCode
                    if (partnerID == null || partnerID == "") {
                        partnerID = "b_hybrid_m"
                    }
                    firebaseBundle.putString("partner_id", partnerID)
                    firebaseBundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent(
                        "click_navigation",
                        firebaseBundle
                    )
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=MYPAGE Exception", fe)
                }
                try {
                    Utils.sendClickEvent(this@MainFullActivity, "click_navigation", "", "", "", "", "Bottom", "Mypage", "5", "", "", "", "", "", "", dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                } catch (fe: Exception) {
                    CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics Mypage Exception", fe)
                }
            }
        }
    }

    /**
     * Picks the one strip banner to show now. BM_FM_032 wins when its window contains the current
     * time, then BM_FM_039, and otherwise DEFAULT. Both bounds are strict. Example: a BM_FM_032
     * item whose end has passed falls through to the BM_FM_039 check.
     */
    fun resolveActiveStripBannerType(items: List<LiveBannerItem>?): String {
        if (items.isNullOrEmpty()) {
            return "DEFAULT"
        }
        val now = Date()
        val bm032 = items.find { it.viewType == "BM_FM_032" }
        val bm032Start = Utils.parseDate(bm032?.startDate ?: "", "yyyy-MM-dd HH:mm:ss")
        val bm032End = Utils.parseDate(bm032?.endDate ?: "", "yyyy-MM-dd HH:mm:ss")
        // When no item of this type exists, the && stops before the parsed dates are compared with
        // now.
        val show032 = bm032 != null && now.after(bm032Start) && now.before(bm032End)
        if (show032) {
            return "BM_FM_032"
        }
        val bm039 = items.find { it.viewType == "BM_FM_039" }
        val bm039Start = Utils.parseDate(bm039?.startDate ?: "", "yyyy-MM-dd HH:mm:ss")
        val bm039End = Utils.parseDate(bm039?.endDate ?: "", "yyyy-MM-dd HH:mm:ss")
        val show039 = bm039 != null && now.after(bm039Start) && now.before(bm039End)
        if (show039) { return "BM_FM_039" }
        return "DEFAULT"
    }

    private fun updateStripBanner() {
        with(mainBinding.includeAppbar) {
            // A missing or empty list hides the strip area without calling the resolver.
            if (stripBannerItems.isNullOrEmpty()) {
                updateBannerVisibility(false, false)
                return
            }
            val activeBannerType = resolveActiveStripBannerType(stripBannerItems)
            when (activeBannerType) {
                "BM_FM_032" -> {
                    // Looks the item up again by type. The resolver returns only a type name, not
                    // the item itself.
                    val bm032 = stripBannerItems?.find { it.viewType == "BM_FM_032" }
                    val incBanner = this.incBannerStrip
                    if (bm032 != null) {
                        updateBannerVisibility(true, false)
                        incBanner.visible()
                        incBanner.run {
                            ivImage.apply {
                                // The image slot is fixed at 58 by 20 dp with a 6 dp end margin. A
                                // blank image URL hides the slot, and the load below is then
                                // skipped.
                                layoutParams = LinearLayout.LayoutParams(
                                    Utils.dpToPx(this@MainFullActivity, 58f),
                                    Utils.dpToPx(this@MainFullActivity, 20f)
                                ).apply {
                                    marginEnd = Utils.dpToPx(this@MainFullActivity, 6f)
                                }
                                (bm032.imageUrl ?: "").let {
                                    visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
                                }
                            }
                            if (ivImage.visibility == View.VISIBLE) {
                                ivImage.loadImage(bm032.imageUrl)
                            }
                            tvTitle.apply {
                                // Zero width with weight 1 lets the title fill whatever width the
                                // image leaves. A blank text hides the title.
                                layoutParams = LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                ).apply { weight = 1f }
                                (bm032.textCont ?: "").let {
                                    visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
                                }
                                text = bm032.textCont
                                typeface = ResourcesCompat.getFont(this@MainFullActivity, R.font.d)
                            }
                            tvSubTitle.gone()
                            // The tap opens the banner link first. The analytics that follow sit
                            // in their own try block, so an analytics failure cannot undo the
                            // navigation.
                            clBannerStrip.setOnSingleClickListener {
                                Utils.startWebViewOrIxmeRio(
                                    this@MainFullActivity,
                                    bm032.connUrl,
                                    bm032.cornerDesc,
                                    bm032.cornerName,
                                    dataStoreViewModel,
                                    "home"
                                )
                                try {
                                    // Empty texts and a plan number of "0" are sent as null.
                                    // Example: cornerDesc "main" gives the position "main_bn_1".
                                    val cornerTitle = if ("" == bm032.cornerTitle) null else bm032.cornerTitle
                                    val pgName = getString(R.string.n)
                                    val pgPosition = bm032.cornerDesc + "_bn_1"
                                    val planNo = if ("0" == bm032.planNo) null else bm032.planNo
                                    val dispDesc =
                                        if ("" == bm032.dispDesc) null else bm032.dispDesc
                                    Utils.sendGA4LocalDBBrandTagging(
                                        firebaseAnalytics,
                                        cornerTitle,
                                        pgName,
                                        pgPosition,
                                        1,
                                        1,
                                        planNo,
                                        dispDesc,
                                        getString(R.string.w1),
                                        "home",
                                        this@MainFullActivity,
                                        dataStoreViewModel,
                                        mainViewModel,
                                        BoriApplication.getInstance().linkKey,
                                        BoriApplication.getInstance().environment
                                    )
                                } catch (e: Exception) {
                                    CrashReporter.reportException(e, "MainFullActivity FM_032 FirebaseAnalytics Exception", e)
                                }
                            }
                        }
                    } else {
                        updateBannerVisibility(false, false)
                    }
                }
                "BM_FM_039" -> {
                    // The header container is set to wrap its content and the strip frame is made
                    // visible before the image is known. updateBannerVisibility then settles what
                    // is shown.
                    val cvMainHeader = this.clMainHeaderContainer
                    val lp = cvMainHeader.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    cvMainHeader.layoutParams = lp
                    this.flBannerStrip.visibility = View.VISIBLE
                    val bm039 = stripBannerItems?.find { it.viewType == "BM_FM_039" }
                    if (bm039 != null) {
                        // The image slot starts visible only when a URL is present. The image
                        // loader's callback shows it again through updateBannerVisibility(false,
                        // true).
                        updateBannerVisibility(false, !bm039.imageUrl.isNullOrEmpty())
                        bm039.imageUrl?.let { imageUrl ->
                            this.ivBannerStipFm039.setGlideImageFitCenterResize(imageUrl) { _, _ ->
                                updateBannerVisibility(false, true)
                            }
                        }
                        // Opens the banner link and then reports the click the same way as the
                        // BM_FM_032 strip, with the same null rules for empty fields.
                        this.ivBannerStipFm039.setOnSingleClickListener {
                            Utils.startWebViewOrIxmeRio(
                                this@MainFullActivity,
                                bm039.connUrl,
                                bm039.cornerDesc,
                                bm039.cornerName,
                                dataStoreViewModel,
                                "home"
                            )
                            try {
                                val cornerTitle = if ("" == bm039.cornerTitle) null else bm039.cornerTitle
                                val pgName = getString(R.string.n)
                                val pgPosition = bm039.cornerDesc + "_bn_1"
                                val planNo = if ("0" == bm039.planNo) null else bm039.planNo
                                val dispDesc = if ("" == bm039.dispDesc) null else bm039.dispDesc
                                Utils.sendGA4LocalDBBrandTagging(
                                    firebaseAnalytics,
                                    cornerTitle,
                                    pgName,
                                    pgPosition,
                                    1,
                                    1,
                                    planNo,
                                    dispDesc,
                                    getString(R.string.w1),
                                    "home",
                                    this@MainFullActivity,
                                    dataStoreViewModel,
                                    mainViewModel,
                                    BoriApplication.getInstance().linkKey,
                                    BoriApplication.getInstance().environment
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "MainFullActivity FM_039 FirebaseAnalytics Exception", e)
                            }
                        }
                    } else {
                        updateBannerVisibility(false, false)
                    }
                }
                "DEFAULT" -> {
                    updateBannerVisibility(false, false)
                }
            }
        }
    }

    /**
     * The first flag controls the text-and-image strip and the second the BM_FM_039 image. With
     * both false the frame is hidden and collapsed to zero height and margins; otherwise it wraps
     * its content and each child follows its own flag.
     */
    fun updateBannerVisibility(
        isBannerStripVisible: Boolean,
        isStripBannerVisible: Boolean
    ) {
        mainBinding.run {
            if (!isBannerStripVisible && !isStripBannerVisible) {
                this.includeAppbar.incBannerStrip.clBannerStrip.visibility = View.GONE
                this.includeAppbar.ivBannerStipFm039.visibility = View.GONE
                this.includeAppbar.flBannerStrip.visibility = View.GONE
                this.includeAppbar.flBannerStrip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = 0
                    topMargin = 0
                    bottomMargin = 0
                }
            } else {
                this.includeAppbar.flBannerStrip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                this.includeAppbar.incBannerStrip.clBannerStrip.visibility = if (isBannerStripVisible) View.VISIBLE else View.GONE
                this.includeAppbar.ivBannerStipFm039.visibility = if (isStripBannerVisible) View.VISIBLE else View.GONE
                this.includeAppbar.flBannerStrip.visibility = View.VISIBLE
            }
        }
        // Whenever the BM_FM_039 image is not shown, the app bar is laid out again so it can
        // adjust to the changed header height.
        if (!isStripBannerVisible) {
            relayoutAppBar()
        }
    }

    /**
     * Runs after the current layout pass. It clears the collapsing toolbar's scroll flags and
     * requests layout, then sets the flags to 13 in a second posted step. The two steps let the
     * toolbar be measured once with scrolling off before the flags return.
     */
    private fun relayoutAppBar() {
        val binding = mainBinding
        binding.layoutAppbar.post {
            (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                scrollFlags = 0
                binding.collapsingToolbar.layoutParams = this
                binding.collapsingToolbar.requestLayout()
                // Restore the scroll flags once the toolbar has been laid out again
                binding.collapsingToolbar.post {
                    (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                        scrollFlags = 13
                        binding.collapsingToolbar.layoutParams = this
                    }
                    binding.collapsingToolbar.requestLayout()
                }
            }
            binding.toolbar.requestLayout()
            binding.collapsingToolbar.requestLayout()
            binding.layoutAppbar.requestLayout()
            binding.coordinatorLayoutContainer.requestLayout()
        }
    }

    /**
     * Order matters: the label and animation helpers both read the toggle before it flips.
     * Example: with the group closed (false), button 2 opens it, and the next call closes it and
     * relabels the buttons.
     */
    private fun switchEfabState(buttonNum: Int) {
        updateEfabLabels(efabToggle, buttonNum)
        startEfabAnimation(efabToggle, buttonNum)
        efabToggle = !efabToggle
    }

    /**
     * Opening fades both option buttons in. Closing slides the first, fades the second out and,
     * 500 ms later, relabels the buttons so the third carries the selected code's label and
     * highlight. Branch 1 writes literal labels, while branches 2 and 3 use string resources.
     */
    private fun startEfabAnimation(enabled: Boolean, buttonNum: Int) {
        when (buttonNum) {
            1 -> {
                if (!enabled) {
                    mainBinding.efabList1.startAnimation(fadeInAnimation)
                    mainBinding.efabList2.startAnimation(fadeInAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(slideInAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                    // For the empty code the third button gets the highlight drawable and the
                    // label for "", and the option buttons get the other two labels.
                    if (gndCode == "") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.m2
                                )
                                text = "전체"
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = "남아"
                            }
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = "여아"
                            }
                        }, 500)
                    } else if (gndCode == "01") {
                        // For "01" the third button shows that code's label with its own drawable,
                        // and the first two show the remaining choices.
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = "전체"
                            }
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.n2
                                )
                                text = "남아"
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = "여아"
                            }
                        }, 500)
                    } else if (gndCode == "02") {
                        // For "02" the third button shows that code's label with its drawable, and
                        // the first two show the empty-code and "01" labels.
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = "전체"
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = "남아"
                            }
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.q2
                                )
                                text = "여아"
                            }
                        }, 500)
                    }
                }
            }

            2 -> {
                if (!enabled) {
                    mainBinding.efabList1.startAnimation(fadeInAnimation)
                    mainBinding.efabList2.startAnimation(fadeInAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(slideInAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                    if (gndCode == "") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.m2
                                )
                                text = getText(R.string.e)
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = getText(R.string.A1)
                            }
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = getText(R.string.W3)
                            }
                        }, 500)
                    } else if (gndCode == "01") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = getText(R.string.e)
                            }
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.n2
                                )
                                text = getText(R.string.A1)
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = getText(R.string.W3)
                            }
                        }, 500)
                    } else if (gndCode == "02") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = getText(R.string.e)
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = getText(R.string.A1)
                            }
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.q2
                                )
                                text = getText(R.string.W3)
                            }
                        }, 500)
                    }
                }
            }

            3 -> {
                if (!enabled) {
                    mainBinding.efabList1.startAnimation(fadeInAnimation)
                    mainBinding.efabList2.startAnimation(fadeInAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(slideInAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                    if (gndCode == "") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.m2
                                )
                                text = getText(R.string.e)
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = getText(R.string.A1)
                            }
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = getText(R.string.W3)
                            }
                        }, 500)
                    } else if (gndCode == "01") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = getText(R.string.e)
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = getText(R.string.W3)
                            }
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.n2
                                )
                                text = getText(R.string.A1)
                            }
                        }, 500)
                    } else if (gndCode == "02") {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainBinding.efabList1.apply {
                                foreground = null
                                text = getText(R.string.e)
                            }
                            mainBinding.efabList2.apply {
                                foreground = null
                                text = getText(R.string.A1)
                            }
                            mainBinding.efabList3.apply {
                                foreground = ContextCompat.getDrawable(
                                    this@MainFullActivity,
                                    R.drawable.q2
                                )
                                text = getText(R.string.W3)
                            }
                        }, 500)
                    }
                }
            }
        }
    }

    /**
     * Updates the header cart badge from the cart response. A null or zero count hides it; any
     * other count is shown as text. Errors and loading states are only logged, so the badge keeps
     * its last state.
     */
    private fun observeCartCount() {
        mainViewModel.cart.observe(this@MainFullActivity) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    val cartCount = response.data?.data?.count
                    Log.d("dev_tag1", "MainActivity setApiResponse cartResponse Success cartCount=$cartCount")
                    if (cartCount == null || cartCount == 0) {
                        mainBinding.includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
                    } else {
                        mainBinding.includeAppbar.tvMainHeaderCartCount.text = cartCount.toString()
                        mainBinding.includeAppbar.tvMainHeaderCartCount.visibility = View.VISIBLE
                    }
                }

                is NetworkResult.Error -> {
                    Log.e("dev_tag1", "MainActivity setApiResponse cartResponse Error" + response.message)
                }

                is NetworkResult.Loading -> {
                    Log.d("dev_tag1", "MainActivity setApiResponse cartResponse Loading")
                }
            }
        }
    }

    /**
     * Receives EventBus string events on the main thread, only while the screen is between onStart
     * and onStop. Logout hides the cart badge and clears the promotion flag, and closing the
     * category panel resets the bottom icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: String) {
        when (event) {
            "SIGNAL_STRIP_BANNER_MAIN_FULL" -> updateStripBanner()
            "SIGNAL_LOGOUT" -> {
                SingletonData.hasPromotion = false
                mainBinding.includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
            }

            "SIGNAL_LNB_CATEGORY_CLOSED" -> updateBottomMenu("empty")
        }
        // Every event is also passed to handleSignal, which ignores strings that are not tab
        // signals, so a tab signal can arrive through EventBus as well as through onNewIntent.
        handleSignal(event)
    }

    /**
     * Teardown resets shared state so the next activity starts clean. It restores the default size
     * to 12, drops the cached main-full data held on the application, resets the singleton lists
     * and state, releases the videos its screens registered with PlayerData, and clears the linked
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        SingletonData.defaultSize = 12
        clearSingletonData()
        SingletonData.resetListsForActivity(this)
        SingletonData.resetState()
        PlayerData.releaseActivity(this)
        val app = BoriApplication.getInstance()
        app.linkActivity = null

        // Android 14 and later take the close transition through overrideActivityTransition; older
        // versions use the deprecated call. Both are passed 0 for enter and exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                0,
                0
            )
        }
    }

    /**
     * Only the SIGNAL_TAB_MOVE extra of the new intent is used, and it goes straight to
     * handleSignal. Lists in the new intent are not parsed again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("dev_tag1", "MainFullActivity onNewIntent")
        intent.getStringExtra("SIGNAL_TAB_MOVE")?.let { handleSignal(it) }
    }

    /**
     * Resets the bottom icons on every return and refreshes the cart count for logged-in users,
     * hiding the badge otherwise. It also re-evaluates the strip banner, so a banner whose time
     * window has passed disappears on the next resume.
     */
    override fun onResume() {
        super.onResume()
        updateBottomMenu("empty")
        if (Utils.isLoggedIn(dataStoreViewModel)) {
            mainViewModel.fetchCartResponse()
        } else {
            mainBinding.includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
        }
        updateStripBanner()
        val recentProducts = dataStoreViewModel.getString("key_recent_product")
        // The stored recent product is a JSON object whose imageUrl is URL-decoded before loading.
        // Bad JSON, or a missing imageUrl, is caught and printed, which leaves the button in its
        // current state.
        if (recentProducts != null && recentProducts.isNotEmpty() == true) {
            try {
                val json = JSONObject(recentProducts)
                val imageUrl = json.getString("imageUrl")
                val decodedImageUrl = URLDecoder.decode(imageUrl, "UTF-8")
                mainBinding.ciRecentProduct.apply {
                    visibility = View.VISIBLE
                    loadImage(decodedImageUrl)
                    setOnSingleClickListener {
                        Utils.startWebActivity(this@MainFullActivity, "https://m.shop.example/mypage/latest-views", "", "", BoriApplication.getInstance().environment)
                        // The click location is the dsCode of the gnbList entry at the tab strip's
                        // current position, or empty when the list is null.
                        val recent = gnbList?.get(mainBinding.tabMain.currentTabPosition)?.dsCode ?: ""
                        try {
                            val bundle = Bundle()
                            bundle.putString("click_location", recent)
                            bundle.putString("click_label", "visited_products")
                            var partnerID = BoriApplication.getInstance().mnmCode
                            if (partnerID == null || partnerID == "") {
                                partnerID = "b_hybrid_m"
                            }
                            bundle.putString("partner_id", partnerID)
                            bundle.putString("platform_type", "Mobile_Android")
                            firebaseAnalytics?.logEvent(
                                "click_floating_button",
                                bundle
                            )
                        } catch (fe: Exception) {
                            CrashReporter.reportException(fe, "MainFullActivity FirebaseAnalytics click_label=visited_products Exception", fe)
                        }
                        try {
                            Utils.sendClickEvent(this@MainFullActivity, "click_floating_button", "", "", "", "", recent, "visited_products", "", "", "", "", "", "", "", dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                        } catch (fe: Exception) {
                            CrashReporter.reportException(fe, "MainFullActivity setLocalDBClickEvent FirebaseAnalytics visited_products Exception", fe)
                        }
                    }
                }
                // When the top button is hidden, the spacer is shown so the recent-product button
                // keeps its offset from the bottom.
                if (mainBinding.cvTop.isGone) {
                    mainBinding.viewBottomMargin.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no stored recent product, both the button and the spacer are hidden.
            mainBinding.ciRecentProduct.visibility = View.GONE
            mainBinding.viewBottomMargin.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration follows onStart and onStop, so EventBus events sent while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
