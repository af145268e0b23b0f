package com.ixrerex.boribori.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.ActivityMainBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.setClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.net.URLDecoder

@AndroidEntryPoint
class MainActivity : BaseActivity<ActivityMainBinding>(), PermissionDialogFragment.PermissionDialogListener {

    var isDataLoaded = false

    var gnbList:ArrayList<GnbList>? = null
    var lnbCategoryList:ArrayList<LnbItem>? = null
    var lnbBannerList:ArrayList<LnbItem>? = null
    var recommendBrandList:ArrayList<BrandItem>? = null

    var lastBackPressTime:Long = 0
    var exitToast: Toast? = null

    var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var displayAdapter: DisplayVpAdapter

    lateinit var listFragment:ListFragment
    private val mainViewModel by viewModels<MainViewModel>()
    private val dataStoreViewModel by viewModels<DataStoreViewModel>()

    var gndCode = ""

    var liveBannerItems: List<LiveBannerItem>? = null

    override fun onResume() {
        super.onResume()

        val b = getMainBinding()

        selectBottomMenu("home")

        // The cart badge is hidden for guests. For logged-in users its visibility is left to the
        // fetchCartCount result.
        val isLoggedIn = Utils.isCustomerNoTransNoMbrGrdCdValid(dataStoreViewModel)
        if (isLoggedIn) {
            mainViewModel.fetchCartCount()
        } else {
            b.includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
        }
        updateHeaderBanner()

        val cachedInfo = dataStoreViewModel.getString("key_recent_product")
        // The recent-product thumbnail shows only if the cached JSON parses and has an "imageUrl".
        // A parse or decode failure is printed and leaves the thumbnail views as they were.
        if (cachedInfo != null && cachedInfo.isNotEmpty()) {
            try {
                val rp = URLDecoder.decode(JSONObject(cachedInfo).getString("imageUrl"), "UTF-8")

                b.ciRecentProduct.visibility = View.VISIBLE
                b.ciRecentProduct.loadImage(rp)
                b.ciRecentProduct.setClickListener {
                    onVisitedProductsClick(this@MainActivity, it)
                }

                // The bottom spacer is turned on only when cvTop is hidden, so the thumbnail is
                // not covered.
                if (b.cvTop.visibility == View.GONE) b.viewBottomMargin.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            b.ciRecentProduct.visibility = View.GONE
            b.viewBottomMargin.visibility = View.GONE
        }

        // The FAB labels and icons are rebuilt only when the stored gender code changes, so an
        // unchanged code costs nothing per resume. A missing code counts as "". Codes other than
        // "", "01" and "02" leave the labels as they were but are still passed to listFragment.
        if (gndCode != dataStoreViewModel.getString("KEY_GND_CD")) {
            gndCode = dataStoreViewModel.getString("KEY_GND_CD") ?: ""
            if (gndCode == "") {
                b.efabList1.foreground = null
                b.efabList1.text = "여아"
                b.efabList2.foreground = null
                b.efabList2.text = "남아"
                b.efabList3.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.m2)
                b.efabList3.text = getString(R.string.e)

            } else if (gndCode == "01") {
                b.efabList1.foreground = null
                b.efabList1.text = getString(R.string.e)
                b.efabList2.foreground = null
                b.efabList2.text = getString(R.string.W3)
                b.efabList3.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.n2)
                b.efabList3.text = getString(R.string.A1)

            } else if (gndCode == "02") {
                b.efabList1.foreground = null
                b.efabList1.text = getString(R.string.e)
                b.efabList2.foreground = null
                b.efabList2.text = getString(R.string.A1)
                b.efabList3.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.q2)
                b.efabList3.text = getString(R.string.W3)
            }

            listFragment.applyFabSelection(gndCode)
        }

        // Auto-scroll restarts on every resume when pageIndex is 0. On other pages it restarts
        // only when gs085IndexSecond is 0.
        if (listFragment.pageIndex != 0) {
            if (listFragment.gs085IndexSecond == 0) startAutoScroll()
        } else startAutoScroll()

        requestFcmToken()
    }

    override fun onStart() {
        super.onStart()

        // Registration is paired with unregister in onStop, so EventBus signals reach this
        // activity only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // A Shop Live campaign opens only when a search text is pending, the window has focus, and
        // the flow was not cancelled. Focus changes fire often, so all three checks are needed.
        if (SingletonData.searchText.isNotEmpty()) {
            if (hasFocus) {
                if (!SingletonData.canceled) {
                    Utils.startIxmeRioCampaign(this, dataStoreViewModel, SingletonData.searchText)
                }
            }
        }
    }

    fun moveToTab(url:String?) {
        // When linkActivity is set, the tab switch is broadcast over EventBus to live subscribers.
        // Otherwise MainFullActivity is started with the menu data and the target tab as extras.
        // Checks run in order and the first contained path wins. A null or unmatched url sends no
        // signal and sets no tab extra.
        if (BoriApplication.instance.linkActivity != null) {
            if (url?.contains("https://m.shop.example/home/best") == true || (url?.contains("https://m.shop.example/home/best") == true)) {
                EventBus.getDefault().post("SIGNAL_BEST")
            } else if (url?.contains("https://m.shop.example/home/deal") == true || (url?.contains("https://m.shop.example/home/deal") == true)) {
                EventBus.getDefault().post("SIGNAL_DEAL")
            } else if (url?.contains("https://m.shop.example/home/designer") == true || (url?.contains("https://m.shop.example/home/designer") == true)) {
                EventBus.getDefault().post("SIGNAL_DESIGNER")
            } else if (url?.contains("https://m.shop.example/home/season1") == true || (url?.contains("https://m.shop.example/home/season1") == true)) {
                EventBus.getDefault().post("SIGNAL_SEASON_1")
            } else if (url?.contains("https://m.shop.example/home/season4") == true || (url?.contains("https://m.shop.example/home/season4") == true)) {
                EventBus.getDefault().post("SIGNAL_SEASON_4")
            } else if (url?.contains("https://m.shop.example/home/gift") == true || (url?.contains("https://m.shop.example/home/gift") == true)) {
                EventBus.getDefault().post("SIGNAL_GIFT")
            } else if (url?.contains("https://m.shop.example/home/event") == true || (url?.contains("https://m.shop.example/home/event") == true)) {
                EventBus.getDefault().post("SIGNAL_EVENT")
            } else if (url?.contains("https://m.shop.example/home/gate") == true || (url?.contains("https://m.shop.example/home/gate") == true)) {
                EventBus.getDefault().post("SIGNAL_GATE")
            } else if (url?.contains("https://m.shop.example/home/exclusive") == true || (url?.contains("https://m.shop.example/home/exclusive") == true)) {
                EventBus.getDefault().post("SIGNAL_EXCLUSIVE")
            } else if (url?.contains("https://m.shop.example/home/ticket") == true || (url?.contains("https://m.shop.example/home/ticket") == true)) {
                EventBus.getDefault().post("SIGNAL_TICKET")
            } else if (url?.contains("https://m.shop.example/home/topclass") == true || (url?.contains("https://m.shop.example/home/topclass") == true)) {
                EventBus.getDefault().post("SIGNAL_TOP_CLASS")
            } else if (url?.contains("https://m.shop.example/home/plus") == true || (url?.contains("https://m.shop.example/home/plus") == true)) {
                EventBus.getDefault().post("SIGNAL_PLUS")
            }
        } else {
            val intent = Intent(this, MainFullActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            val sendList = ArrayList<GnbList>()
            for (item in gnbList ?: ArrayList()) {
                // The "홈" entry is left out of the list passed to MainFullActivity. An empty or
                // null gnbList still sends "[]".
                if (item.readMenuNm() != "홈") {
                    sendList.add(item)
                }
            }

            val bundle = Bundle()

            // JSON longer than 200 characters is stored in preferences and only its key goes into the bundle
            val gson = Gson()
            val gnbListJson = gson.toJson(sendList, object : TypeToken<List<GnbList>>() {}.type)
            // If the JSON is longer than 200 characters, it is stored through putBundleString
            // under a "pref:" prefix, and the bundle carries only the placeholder "pref:KEY_GNB".
            // The receiver must resolve that placeholder. For example, 350 characters of JSON go
            // into the bundle as "pref:KEY_GNB", while 150 characters go in as the raw JSON.
            if (gnbListJson.length > 200) {
                putBundleString("KEY_GNB", "pref:$gnbListJson")
                bundle.putString("KEY_GNB", "pref:KEY_GNB")
            } else bundle.putString("KEY_GNB", gnbListJson)

            // The LNB, brand and live-banner lists are added only when they are loaded. If a list
            // is null, its key is absent from the bundle rather than holding empty JSON.
            if (lnbBannerList != null) {
                val lnbBannerJson = gson.toJson(lnbBannerList, object : TypeToken<List<LnbItem>>() {}.type)
                if (lnbBannerJson.length > 200) {
                    putBundleString("KEY_LNB_BANNER", "pref:$lnbBannerJson")
                    bundle.putString("KEY_LNB_BANNER", "pref:KEY_LNB_BANNER")
                } else bundle.putString("KEY_LNB_BANNER", lnbBannerJson)
            }

            if (lnbCategoryList != null) {
                val lnbCategoryJson = gson.toJson(lnbCategoryList, object : TypeToken<List<LnbItem>>() {}.type)
                if (lnbCategoryJson.length > 200) {
                    putBundleString("KEY_LNB_CATEGORY", "pref:$lnbCategoryJson")
                    bundle.putString("KEY_LNB_CATEGORY", "pref:KEY_LNB_CATEGORY")
                } else bundle.putString("KEY_LNB_CATEGORY", lnbCategoryJson)
            }

            if (recommendBrandList != null) {
                val recommendBrandJson = gson.toJson(recommendBrandList, object : TypeToken<List<BrandItem>>() {}.type)
                if (recommendBrandJson.length > 200) {
                    putBundleString("KEY_LNB_RECOMMEND_BRAND", "pref:$recommendBrandJson")
                    bundle.putString("KEY_LNB_RECOMMEND_BRAND", "pref:KEY_LNB_RECOMMEND_BRAND")
                } else bundle.putString("KEY_LNB_RECOMMEND_BRAND", recommendBrandJson)
            }

            // In the fallback branch the last four tabs also match when the url contains the bare
            // signal name, such as "SIGNAL_TICKET", not only the full home path. The first branch
            // matches only the full path.
            if (liveBannerItems != null) {
                val bannerJson = gson.toJson(liveBannerItems, object : TypeToken<List<LiveBannerItem>>() {}.type)
                if (bannerJson.length > 200) {
                    putBundleString("KEY_STRIP_BANNER", "pref:$bannerJson")
                    bundle.putString("KEY_STRIP_BANNER", "pref:KEY_STRIP_BANNER")
                } else bundle.putString("KEY_STRIP_BANNER", bannerJson)
            }

            intent.putExtras(bundle)

            if (url?.contains("https://m.shop.example/home/best") == true ||
                (url?.contains("https://m.shop.example/home/best") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")
            } else if (url?.contains("https://m.shop.example/home/deal") == true ||
                (url?.contains("https://m.shop.example/home/deal") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DEAL")
            } else if (url?.contains("https://m.shop.example/home/designer") == true ||
                (url?.contains("https://m.shop.example/home/designer") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DESIGNER")
            } else if (url?.contains("https://m.shop.example/home/season1") == true ||
                (url?.contains("https://m.shop.example/home/season1") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_SEASON_1")
            } else if (url?.contains("https://m.shop.example/home/season4") == true ||
                (url?.contains("https://m.shop.example/home/season4") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_SEASON_4")
            } else if (url?.contains("https://m.shop.example/home/gift") == true ||
                (url?.contains("https://m.shop.example/home/gift") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GIFT")
            } else if (url?.contains("https://m.shop.example/home/event") == true ||
                (url?.contains("https://m.shop.example/home/event") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EVENT")
            } else if (url?.contains("https://m.shop.example/home/gate") == true ||
                (url?.contains("https://m.shop.example/home/gate") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GATE")
            } else if (url?.contains("SIGNAL_EXCLUSIVE") == true ||
                (url?.contains("https://m.shop.example/home/exclusive") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EXCLUSIVE")
            } else if (url?.contains("SIGNAL_TICKET") == true ||
                (url?.contains("https://m.shop.example/home/ticket") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_TICKET")
            } else if (url?.contains("SIGNAL_TOP_CLASS") == true ||
                (url?.contains("https://m.shop.example/home/topclass") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_TOP_CLASS")
            } else if (url?.contains("SIGNAL_PLUS") == true ||
                (url?.contains("https://m.shop.example/home/plus") == true)) {
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLUS")
            }

            startActivity(intent)
        }
    }

    /**
     * When mSmoothUpWhenShow is true, the list is hidden after a 500 ms delay on the main looper,
     * so the animation can finish first. When it is false, the FABs are shown with labels for the
     * chosen index. Indexes other than 1 to 3 do nothing.
     */
    fun updateEfabs(mSmoothUpWhenShow: Boolean, index: Int) {
        when (index) {
            1 -> {
                if (!mSmoothUpWhenShow) {
                    getMainBinding().efabList1.visibility = View.VISIBLE
                    getMainBinding().efabList2.visibility = View.VISIBLE
                    getMainBinding().efabList1.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.m2)
                    getMainBinding().efabList1.text = "전체"
                    getMainBinding().efabList3.foreground = null
                    getMainBinding().efabList3.text = "여아"

                } else Handler(Looper.getMainLooper()).postDelayed({ hideEfabLists(this@MainActivity) }, 500)
            }

            2 -> {
                if (!mSmoothUpWhenShow) {
                    getMainBinding().efabList1.visibility = View.VISIBLE
                    getMainBinding().efabList2.visibility = View.VISIBLE
                    getMainBinding().efabList1.foreground = null
                    getMainBinding().efabList1.text = "전체"
                    getMainBinding().efabList2.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.n2)
                    getMainBinding().efabList2.text = "남아"
                    getMainBinding().efabList3.foreground = null
                    getMainBinding().efabList3.text = "여아"

                } else Handler(Looper.getMainLooper()).postDelayed({ hideEfabLists2(this@MainActivity) }, 500)
            }

            3 -> {
                if (!mSmoothUpWhenShow) {
                    getMainBinding().efabList1.visibility = View.VISIBLE
                    getMainBinding().efabList2.visibility = View.VISIBLE

                } else Handler(Looper.getMainLooper()).postDelayed({ hideEfabListsAgain(this@MainActivity) }, 500)
            }
        }
    }

    /**
     * The flag is read by both calls before it is flipped, so each call toggles between showing
     * and hiding the FAB list.
     */
    fun selectGndTab(index: Int) {
        updateEfabs(isDataLoaded, index)
        animateEfabList(isDataLoaded, index)
        isDataLoaded = !isDataLoaded
    }

    fun showExitToast() {
        val exitMessage = resources.getText(R.string.g)
        // The toast is kept in exitToast so other code can reach the last one shown.
        exitToast = Toast.makeText(this@MainActivity, exitMessage, Toast.LENGTH_LONG)
        exitToast?.show()
    }

    fun updateBannerStrip(hasBanner: Boolean, hasFm039: Boolean) {
        val bannerBinding = getMainBinding()

        // Hiding the views alone keeps the frame's margins. Height and margins are therefore set
        // to 0 so the app bar collapses fully.
        if (!hasBanner && !hasFm039) {
            bannerBinding.includeAppbar.incBannerStrip.clBannerStrip.visibility = View.GONE
            bannerBinding.includeAppbar.ivBannerStipFm039.visibility = View.GONE
            bannerBinding.includeAppbar.flBannerStrip.visibility = View.GONE

            val lp = bannerBinding.includeAppbar.flBannerStrip.layoutParams as ViewGroup.MarginLayoutParams
            lp.height = 0
            lp.topMargin = 0
            lp.bottomMargin = 0
            bannerBinding.includeAppbar.flBannerStrip.layoutParams = lp

        } else {
            // 컨테이너 복원
            val lp = bannerBinding.includeAppbar.flBannerStrip.layoutParams as ViewGroup.MarginLayoutParams
            // Only the height is restored here. Margins set to 0 by an earlier hide stay at 0.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bannerBinding.includeAppbar.flBannerStrip.layoutParams = lp

            // 배너/FM039 가시성
            bannerBinding.includeAppbar.incBannerStrip.clBannerStrip.visibility = if (hasBanner) View.VISIBLE else View.GONE
            bannerBinding.includeAppbar.ivBannerStipFm039.visibility = if (hasFm039) View.VISIBLE else View.GONE
            bannerBinding.includeAppbar.flBannerStrip.visibility = View.VISIBLE
        }

        // FM039 이미지가 없을 때 레이아웃 조정
        if (!hasFm039) {
            // This runs after both the hide and the show paths whenever FM039 is absent.
            postInitLayout()
        }
    }
}
