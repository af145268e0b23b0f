package com.ixrerex.boribori.ui.view

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.igaworks.v2.core.AbxCommerce
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.databinding.ActivityMainBinding
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.ui.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.ui.viewmodel.MainViewModel
import com.ixrerex.boribori.util.BrazeUtils
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.getListData
import com.ixrerex.boribori.util.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : BaseActivity<ActivityMainBinding>(), PermissionDialogFragment.PermissionDialogListener {

    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    val mainBinding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private var liveBannerItems: List<LiveBannerItem>? = null
    private var gnbList: ArrayList<GnbList>? = null
    private var lnbCategoryList: ArrayList<LnbItem>? = null
    private var lnbBannerList: ArrayList<LnbItem>? = null
    private var recommendBrandList: ArrayList<BrandItem>? = null
    private var lastTab: String? = null
    private var bestCategory: String? = null
    private lateinit var webLink: String
    private lateinit var deepLink: String
    private lateinit var kakaoLink: String
    private var lastBackPressTime: Long = 0
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var selectFab:String=""
    private var appBarOffset: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(mainBinding.root)

        SingletonData.setHasPromotion(Utils.hasPromotion(dataStoreViewModel))

        BoriApplication.instance.splashActivity = this

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(BrazeUtils.inAppMessageListener(this))

        selectFab = dataStoreViewModel.getString("KEY_GND_CD") ?: ""
        selectFab = when (selectFab) {
            "01" -> "01"
            "02" -> "02"
            else -> {
                dataStoreViewModel.putString("KEY_GND_CD", "")
                ""
            }
        }
        Log.e("user0001", "onCreate selectFab=$selectFab")
        AbxCommerce.viewHome()


        observeViewModel()

        val receivedIntent = intent
        val extras = receivedIntent.extras

        // list extras fall back to the values stored in prefs
        gnbList =
            receivedIntent.getListData<GnbList>("KEY_GNB")

        val toastBigPopupList = receivedIntent.getListData<PopupItem>(
            "KEY_TOAST_BIG_POPUP"
        )

        val toastSmallPopupList = receivedIntent.getListData<PopupItem>(
            "KEY_TOAST_SMALL_POPUP"
        )

        val displayPopupList = receivedIntent.getListData<PopupItem>(
            "KEY_DISPLAY_POPUP"
        )

        liveBannerItems =
            receivedIntent.getListData<LiveBannerItem>("KEY_STRIP_BANNER")

        lnbCategoryList = receivedIntent.getListData<LnbItem>(
            "KEY_LNB_CATEGORY"
        )

        lnbBannerList = receivedIntent.getListData<LnbItem>(
            "KEY_LNB_BANNER"
        )

        recommendBrandList = receivedIntent.getListData<BrandItem>(
            "KEY_LNB_RECOMMEND_BRAND"
        )

        lastTab = intent.getStringExtra("SIGNAL_TAB_MOVE")

        bestCategory = intent.getStringExtra("SIGNAL_BEST_CATEGORY")

        // ixmerio
        val ixmeRioUrl = intent.getStringExtra("KEY_SHOP_LIVE_URL") ?: ""
        intent.removeExtra("KEY_GNB")
        intent.removeExtra("KEY_TOAST_BIG_POPUP")
        intent.removeExtra("KEY_TOAST_SMALL_POPUP")
        intent.removeExtra("KEY_STRIP_BANNER")

        intent.removeExtra("KEY_LNB_CATEGORY")
        intent.removeExtra("KEY_LNB_BANNER")
        intent.removeExtra("KEY_LNB_RECOMMEND_BRAND")

        intent.removeExtra("SIGNAL_TAB_MOVE")
        intent.removeExtra("SIGNAL_BEST_CATEGORY")

        intent.removeExtra("KEY_SHOP_LIVE_URL")

        // campaignKey of the shop live url
        val ixmeRioCampaignKey =
            if (ixmeRioUrl.isNotEmpty()) Uri.parse(ixmeRioUrl).getQueryParameter("campaignKey")
                ?: "" else ""
        SingletonData.setSearchText(ixmeRioCampaignKey)

        gnbList?.forEach { gnb ->
            if (gnb.readDispCtgrNo() == "32424") {
                handleSignalUrl("https://m.shop.example/home/gate")
            }
        }

        webLink = extras?.getString("KEY_WEB_LINK").toString()
        if (webLink != null && webLink != "") {
            if (webLink.contains("ixmeRioPlayer")) {
                val webshopkey = Uri.parse(webLink).getQueryParameter("campaignKey")
                if (webshopkey != null) {
                    IxmeRioKeyValue.setIxmeRioValue(webshopkey)
                }
                Utils.initIxmeRio(this, dataStoreViewModel, null)
            } else if (webLink.contains("https://m.shop.example/home/best") || webLink.contains("https://m.shop.example/home/best")
                || webLink.contains("https://m.shop.example/home/deal") || webLink.contains("https://m.shop.example/home/deal")
                || webLink.contains("https://m.shop.example/home/designer") || webLink.contains("https://m.shop.example/home/designer")
                || webLink.contains("https://m.shop.example/home/gate") || webLink.contains("https://m.shop.example/home/gate")
                || webLink.contains("https://m.shop.example/home/exclusive") || webLink.contains("https://m.shop.example/home/exclusive")
            ) {
                //베스트, 특가 딜, 디자이너 카테고리 클릭
                if (gnbList != null) {
                    gnbList?.forEach { gnb ->
                        if (webLink.contains("https://m.shop.example/home/best") || webLink.contains("https://m.shop.example/home/best")) {
                            if (gnb.readDispCtgrNo() == "28698") {
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/deal") || webLink.contains("https://m.shop.example/home/deal")) {
                            if (gnb.readDispCtgrNo() == "29176") {
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/designer") || webLink.contains("https://m.shop.example/home/designer")) {
                            if (gnb.readDispCtgrNo() == "28966") {
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/gate") || webLink.contains("https://m.shop.example/home/gate")) {
                            if (gnb.readDispCtgrNo() == "32424" || gnb.readDispCtgrNo() == "35354") {
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/exclusive") || webLink.contains("https://m.shop.example/home/exclusive")) {
                            if (gnb.readDispCtgrNo() == "29260") {
                                handleSignalUrl(webLink)
                            }
                        }
                    }
                }
                //베스트, 특가 딜, 디자이너 카테고리 클릭 끝
            } else {
                Utils.startWebActivity(this, webLink, "", "", "home")
                Log.i("MainActivity", "onCreate pushWebLink=$webLink")
            }
            receivedIntent.putExtra("KEY_WEB_LINK", "")
        } else {
            webLink = ""
        }

        deepLink = extras?.getString("KEY_DEEP_LINK").toString()
        Log.i("MainActivity", "onCreate deepLinkStr=$deepLink")
        if (deepLink.isNotEmpty()) {
            if (deepLink.contains("ixmeRioPlayer")) {
                val webshopkey = Uri.parse(deepLink).getQueryParameter("campaignKey")
                if (webshopkey != null) {
                    IxmeRioKeyValue.setIxmeRioValue(webshopkey)
                }
                Utils.initIxmeRio(this, dataStoreViewModel, null)
            } else if (deepLink.contains("https://m.shop.example/home/best") || deepLink.contains("https://m.shop.example/home/best")
                || deepLink.contains("https://m.shop.example/home/deal") || deepLink.contains("https://m.shop.example/home/deal")
                || deepLink.contains("https://m.shop.example/home/designer") || deepLink.contains("https://m.shop.example/home/designer")
                || deepLink.contains("https://m.shop.example/home/season1") || deepLink.contains("https://m.shop.example/home/season1")
                || deepLink.contains("https://m.shop.example/home/season4") || deepLink.contains("https://m.shop.example/home/season4")
                || deepLink.contains("https://m.shop.example/home/gift") || deepLink.contains("https://m.shop.example/home/gift")
                || deepLink.contains("https://m.shop.example/home/event") || deepLink.contains("https://m.shop.example/home/event")
                || deepLink.contains("https://m.shop.example/home/gate") || deepLink.contains("https://m.shop.example/home/gate")
                || deepLink.contains("https://m.shop.example/home/exclusive") || deepLink.contains("https://m.shop.example/home/exclusive")
                || deepLink.contains("https://m.shop.example/home/ticket") || deepLink.contains("https://m.shop.example/home/ticket")
                || deepLink.contains("https://m.shop.example/home/topclass") || deepLink.contains("https://m.shop.example/home/topclass")
                || deepLink.contains("https://m.shop.example/home/plus") || deepLink.contains("https://m.shop.example/home/plus")
            ) {
                //베스트, 특가 딜, 디자이너 카테고리 클릭
                if (gnbList != null) {
                    gnbList?.forEach { gnb ->
                        if (deepLink.contains("https://m.shop.example/home/best") || deepLink.contains("https://m.shop.example/home/best")) {
                            if (gnb.readDispCtgrNo() == "28698") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/deal") || deepLink.contains("https://m.shop.example/home/deal")) {
                            if (gnb.readDispCtgrNo() == "29176") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/designer") || deepLink.contains("https://m.shop.example/home/designer")) {
                            if (gnb.readDispCtgrNo() == "28966") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/season1") || deepLink.contains("https://m.shop.example/home/season1")) {
                            if (gnb.readDispCtgrNo() == "28976") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/season4") || deepLink.contains("https://m.shop.example/home/season4")) {
                            if (gnb.readDispCtgrNo() == "29260") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/gift") || deepLink.contains("https://m.shop.example/home/gift")) {
                            if (gnb.readDispCtgrNo() == "28679") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/event") || deepLink.contains("https://m.shop.example/home/event")) {
                            if (gnb.readDispCtgrNo() == "28681") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/gate") || deepLink.contains("https://m.shop.example/home/gate")) {
                            if (gnb.readDispCtgrNo() == "32424" || gnb.readDispCtgrNo() == "35354") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/exclusive") || deepLink.contains("https://m.shop.example/home/exclusive")) {
                            if (gnb.readDispCtgrNo() == "29260") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/ticket") || deepLink.contains("https://m.shop.example/home/ticket")) {
                            if (gnb.readDispCtgrNo() == "31786") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/topclass") || deepLink.contains("https://m.shop.example/home/topclass")) {
                            if (gnb.readDispCtgrNo() == "28986") {
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/plus") || deepLink.contains("https://m.shop.example/home/plus")) {
                            if (gnb.readDispCtgrNo() == "28708") {
                                handleSignalUrl(deepLink)
                            }
                        }
                    }
                }
                //베스트, 특가 딜, 디자이너 카테고리 클릭 끝
            } else {
                Utils.startWebActivity(this, deepLink, "", "", "home")
                Log.i("MainActivity", "onCreate deepLinkStr2=$deepLink")
            }
            receivedIntent.putExtra("KEY_DEEP_LINK", "")
        } else {
            deepLink = ""
        }

        kakaoLink = extras?.getString("KEY_KAKAO_LINK").toString()
        Log.i("MainActivity", "onCreate kakaoLinkStr=$kakaoLink")
        if (kakaoLink.isNotEmpty()) {
            Utils.startWebActivity(this, kakaoLink, "", "", "home")
            Log.i("MainActivity", "onCreate kakaoLinkStr2=$kakaoLink")
            receivedIntent.putExtra("KEY_KAKAO_LINK", "")
        } else {
            kakaoLink = ""
        }

        if (Utils.isLoggedIn(dataStoreViewModel)) {
            mainViewModel.loadMainData("0", 1000)
        }

        gnbList?.any { it.readDispCtgrNo() == "29176" }?.let {
            SingletonData.setSearching(it)
        }

        initView()
        setupClickListeners()

        // toast popup big or small 보여주기
        if (displayPopupList?.isNotEmpty() == true) {
            showPopup(displayPopupList)
        } else if (toastBigPopupList?.isNotEmpty() == true) {
            showPopupByType(toastBigPopupList, true)
        } else if (toastSmallPopupList?.isNotEmpty() == true) {
            showPopupByType(toastSmallPopupList, false)
        }

        if (!dataStoreViewModel.getBoolean("key_permission")) {
            DialogHelper.showPermission(supportFragmentManager, this@MainActivity)
        }

        if(selectFab == ""){
           mainBinding.apply {
               efabList1.foreground =
                   ContextCompat.getDrawable(this@MainActivity, R.drawable.m2)
               efabList1.text = "전체"
               efabList2.foreground =
                   null
               efabList2.text = "남아"
           }
        } else if(selectFab == "01"){
            mainBinding.apply {
                efabList1.foreground =
                    null
                efabList1.text = getString(R.string.e)

                efabList2.foreground =
                    null
                efabList2.text = getString(R.string.W3)

                efabList3.foreground =
                    ContextCompat.getDrawable(this@MainActivity, R.drawable.n2)
                efabList3.text = getString(R.string.A1)
            }
        } else if(selectFab == "02"){
            mainBinding.apply {
                efabList1.foreground = null
                efabList1.text = "전체"
                efabList2.foreground =
                    null
                efabList2.text = "남아"

                efabList3.foreground =
                    ContextCompat.getDrawable(this@MainActivity, R.drawable.q2)
                efabList3.text = "여아"
            }
        }

        mainBinding.apply{
            setOnSingleClickListener(efabList1) {
                onEfabFilterClick(efabList1)
            }

            setOnSingleClickListener(efabList2) {
                onEfabList2Clicked(efabList2)
            }

            setOnSingleClickListener(efabList3) {
                onEfabList3Clicked(efabList3)
            }



            try {
                BoriApplication.instance.environment = "home"
            } catch (e: Exception) {
                CrashReporter.reportException(e, "MainActivity FirebaseAnalytics Exception dsCode=${"home"}", e)
            }
        }

        mainBinding.layoutAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarOffset = verticalOffset
        })
    }
}
