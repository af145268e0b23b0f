package com.ixrerex.boribori.ui.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.BrandLikeItem
import com.ixrerex.boribori.data.model.FavoriteBrand
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.ScrollData
import com.ixrerex.boribori.databinding.ActivityMainBinding
import com.ixrerex.boribori.databinding.LayoutBottomNavigationBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.ui.view.navigation.NavigationFragment
import com.ixrerex.boribori.ui.view.notice.NoticeActivity
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.PerformanceTraceManager
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.getBaseBoolean
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), PermissionDialogFragment.PermissionDialogListener {

    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    private lateinit var displayAdapter: DisplayVpAdapter
    private lateinit var listFragment: ListFragment
    private lateinit var autoScrollJob: Job

    private var appBarOffset = 0
    private var gndCode: String = ""

    private var webLink = ""
    private var deepLink = ""
    private var kakaoLink = ""

    private var gnbList: ArrayList<GnbList>? = ArrayList()
    private var lnbCategoryList: ArrayList<LnbItem>? = ArrayList()
    private var lnbBannerList: ArrayList<LnbItem>? = ArrayList()
    private var recommendBrandList: ArrayList<BrandItem>? = ArrayList()

    private var lastBackPressTime: Long = 0
    /**
     * This field holds the last exit-prompt toast so that it can be referred to later.
     */
    private var exitToast: Toast? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private val fadeInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.c)
    }

    /**
     * The callback is created enabled, so it handles back presses from the moment it is
     * registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Fragments pushed onto the back stack, such as the category navigation screen, are
            // popped first, so the exit prompt appears only when none remain.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                // 히스토리(다른 화면) 없을 경우, 두 번 눌러 종료
                val currentTime = System.currentTimeMillis()
                // A second back press within 2000 ms of the first closes every activity in the
                // task through finishAffinity; a slower press only restarts the 2-second window
                // and shows the toast again. For example, presses at 10,000 ms and 11,500 ms exit,
                // but presses at 10,000 ms and 12,500 ms do not.
                if (currentTime - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTime
                    exitToast = Toast.makeText(this@MainActivity, "한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT)
                    exitToast?.show()
                } else {
                    finishAffinity()
                }
            }
        }
    }

    /**
     * 관심 브랜드 목록 결과를 좋아요 브랜드 데이터에 반영
     */
    private fun onFavoriteBrandListResult(result: NetworkResult<FavoriteBrandResponse>) {
        Log.i("MainActivity", "FavoriteBrandListAPI test observe")
        when (result) {
            is NetworkResult.Success -> {
                Log.i("MainActivity", "FavoriteBrandListAPI SUCCESS")
                val response = result.data
                if (response != null) {
                    Log.i("MainActivity", "FavoriteBrandListAPI SUCCESS, responseData: $response")
                    val brandList = ArrayList<FavoriteBrand>()
                    // The liked-brand data is replaced only when the response holds at least one
                    // brand. An empty or null list, a null body, or an error leaves the previously
                    // stored liked brands in place.
                    if (!response.brandList.isNullOrEmpty()) {
                        Log.i(
                            "MainActivity",
                            "FavoriteBrandListAPI SUCCESS, responseData data: ${response.brandList}"
                        )
                        response.brandList?.let { brands ->
                            for (brand in brands) {
                                brandList.add(brand)
                            }
                        }
                        val likeItems = ArrayList<BrandLikeItem>()
                        for (brand in brandList) {
                            // A missing brand name is stored as an empty string, because
                            // BrandLikeItem is built with a non-null name.
                            likeItems.add(BrandLikeItem(brand.brandNo, brand.brandName ?: ""))
                        }
                        BrandLikeData.setLikeBrandList(likeItems)
                    }
                }
            }

            is NetworkResult.Error -> {
                Log.i("MainActivity", "FavoriteBrandListAPI ERROR = ${result.message}")
            }

            else -> {
                Log.i("MainActivity", "FavoriteBrandListAPI else = ${result.message}")
            }
        }
    }

    /**
     * 다이얼로그 버튼: 동작 없음
     */
    private fun onDialogIgnoreClick(dialog: DialogInterface, which: Int) {
    }

    /**
     * 다이얼로그 버튼: 닫기
     */
    private fun onDialogCancelClick(dialog: DialogInterface, which: Int) {
        // This cancels the dialog, which also triggers any cancel listener attached to it.
        dialog.cancel()
    }

    /**
     * Live banner click (FM_032)
     */
    fun onLiveBannerClick(event: LiveBannerItem, view: View) {
        Utils.startWebViewOrIxmeRio(
            this@MainActivity,
            event.connUrl, event.cornerDesc, event.cornerName,
            dataStoreViewModel, "home"
        )
        // Analytics failures are reported but never stop navigation, because the web view or live
        // screen is started before this block runs.
        try {
            // Empty titles and subtitles, and a plan number of "0", are sent as null, so they
            // count as absent in tagging.
            val traceTitle: String? = if ("" == event.title) null else event.title
            val traceBdcstNm: String = getString(R.string.n)
            // The product name is the corner description followed by "_bn_1", for example "spring"
            // becomes "spring_bn_1".
            val tracePrdNm: String = "${event.cornerDesc}_bn_1"
            val tracePlanNo: String? = if ("0" == event.planNo) null else event.planNo
            val tracePrdTitle: String? = if ("" == event.subTitle) null else event.subTitle
            Utils.sendBrandTagging(
                firebaseAnalytics, traceTitle, traceBdcstNm, tracePrdNm, 1, 1,
                tracePlanNo, tracePrdTitle, getString(R.string.w1), "home",
                this@MainActivity, dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity FM_032 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * Live banner click (FM_039)
     */
    fun onLiveBannerSecondClick(event: LiveBannerItem, view: View) {
        Utils.startWebViewOrIxmeRio(
            this@MainActivity,
            event.connUrl, event.cornerDesc, event.cornerName,
            dataStoreViewModel, "home"
        )
        try {
            val traceTitle: String? = if ("" == event.title) null else event.title
            val traceBdcstNm: String = getString(R.string.n)
            val tracePrdNm: String = "${event.cornerDesc}_bn_1"
            val tracePlanNo: String? = if ("0" == event.planNo) null else event.planNo
            val tracePrdTitle: String? = if ("" == event.subTitle) null else event.subTitle
            Utils.sendBrandTagging(
                firebaseAnalytics, traceTitle, traceBdcstNm, tracePrdNm, 1, 1,
                tracePlanNo, tracePrdTitle, getString(R.string.w1), "home",
                this@MainActivity, dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity FM_039 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * 상단 로고: 목록 맨 위로
     */
    fun onLogoClick(v: View) {
        // listFragment and binding may not be ready yet. Any exception is printed and the tap is
        // ignored instead of crashing the activity.
        try {
            listFragment.scrollToTop()
            listFragment.releaseVideo()
            binding.layoutAppbar.setExpanded(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 맨 위로 버튼
     */
    fun onScrollTopClick(v: View) {
        try {
            listFragment.scrollToTop()
            listFragment.releaseVideo()
            binding.layoutAppbar.setExpanded(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 상단 > 검색
     */
    fun onSearchClick(v: View) {
        val intent = Intent(this@MainActivity, SearchActivity::class.java)
        // A performance trace for search starts only when the "avaliable_performance" flag is
        // true. A failed flag read is reported, and the search screen still opens.
        try {
            val competencyHistory: Boolean = getBaseBoolean("avaliable_performance")
            if (competencyHistory) {
                PerformanceTraceManager.startTrace("appSearch")
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity Search FirebaseAnalytics PerformanceTraceManager Exception", e)
        }
        // The search screen opens before any click analytics are sent, so a failure in logging
        // cannot keep the screen from opening.
        startActivity(intent)
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Header")
            eventParams.putString("click_label", "Search")
            eventParams.putString("click_index", "1")
            val mnmCode = BoriApplication.getInstance().mnmCode
            // A null or empty partner code falls back to "b_hybrid_m".
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=SEARCH Exception", e)
        }
        try {
            // The environment is set to "home" before sendClickEvent, because the same environment
            // value is read again as an argument of that call.
            BoriApplication.getInstance().setEnvironment("home")
            Utils.sendClickEvent(
                this@MainActivity, "click_navigation", "",
                "", "", "", "Header", "Search",
                "1", "", "", "",
                "", "", "",
                dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity setLocalDBClickEvent FirebaseAnalytics Search Exception", e)
        }
    }

    /**
     * 상단 > 장바구니
     */
    fun onCartClick(v: View) {
        Utils.startWebActivity(
            this@MainActivity,
            "https://m.shop.example/cart",
            "",
            "",
            "home"
        )
    }

    /**
     * 공지사항
     */
    fun onNoticeButtonClick(view: View) {
        // The notice screen opens only after the login check reports a logged-in member. Otherwise
        // nothing happens here.
        Utils.checkMemberLogin(this@MainActivity, dataStoreViewModel) { isLogin ->
            if (isLogin) {
                val intent = Intent(this@MainActivity, NoticeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun onFcmTokenReceived(task: Task<String>) {
        if (task.v()) {
            val token: String? = task.r()
            Log.i("PushToken", "FCM Token: $token")
            updateDevicePushEnable(token)
        } else {
            Log.e("PushToken", "Error fetching FCM token: ${task.q()}")
        }
    }

    /**
     * Only the latest vertical offset of the app bar is kept, and it is not used anywhere else.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarOffset = verticalOffset
    }

    private fun updateGradientVisibility(isScrollEnd: Boolean) {
        // The right-edge gradient is hidden once the strip has scrolled to its end and shown
        // otherwise.
        binding.ivGradientRight.visibility = if (isScrollEnd) View.GONE else View.VISIBLE
    }

    /**
     * Bottom menu
     */
    private fun onHomeMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        selectBottomMenu("home")
        Utils.animateButtonPress(bottomNav.icNavigationHome.imageBottomMenu)
        try {
            listFragment.scrollToTop()
            listFragment.releaseVideo()
            binding.layoutAppbar.setExpanded(true)
            // The auto-scroll is restarted only when its job is no longer active, so a repeated
            // tap does not launch a second one. An uninitialised job throws here, and the catch
            // below absorbs that.
            if (!autoScrollJob.isActive) {
                startAutoScroll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCategoryMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        selectBottomMenu("category")
        Utils.animateButtonPress(bottomNav.icNavigationCategory.imageBottomMenu)
        // The navigation fragment receives the current category, banner and GNB lists. These lists
        // may still be empty if they have not been filled yet.
        val navFragment = NavigationFragment.newInstance(
            lnbCategoryList, lnbBannerList, gnbList, dataStoreViewModel
        )
        // The transaction is added to the back stack, so the back callback pops it before any exit
        // prompt.
        supportFragmentManager.u().setCustomAnimations(R.anim.d, R.anim.e, R.anim.d, R.anim.e)
            .f(R.id.n1, navFragment).o(null).q()
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Bottom")
            eventParams.putString("click_label", "Category")
            eventParams.putString("click_index", "1")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=CATEGORY Exception", e)
        }
        try {
            BoriApplication.getInstance().setEnvironment("home")
            Utils.sendClickEvent(
                this@MainActivity, "click_navigation", "",
                "", "", "", "Bottom", "Category",
                "1", "", "", "",
                "", "", "",
                dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity setLocalDBClickEvent FirebaseAnalytics Category Exception", e)
        }
    }

    private fun onBrandMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        selectBottomMenu("brand")
        Utils.animateButtonPress(bottomNav.icNavigationBrand.imageBottomMenu)
        Utils.startWebActivity(
            this@MainActivity,
            "https://m.shop.example/brand/",
            "",
            "",
            "home"
        )
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Bottom")
            eventParams.putString("click_label", "Brand")
            eventParams.putString("click_index", "2")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=BRAND Exception", e)
        }
        try {
            BoriApplication.getInstance().setEnvironment("home")
            Utils.sendClickEvent(
                this@MainActivity, "click_navigation", "",
                "", "", "", "Bottom", "Brand",
                "2", "", "", "",
                "", "", "",
                dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity setLocalDBClickEvent FirebaseAnalytics Brand Exception", e)
        }
    }

    private fun onLikeMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        selectBottomMenu("like")
        Utils.animateButtonPress(bottomNav.icNavigationLike.imageBottomMenu)
        Utils.startWebActivity(
            this@MainActivity,
            "https://m.shop.example/mypage/favorite",
            "",
            "",
            "home"
        )
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Bottom")
            eventParams.putString("click_label", "Like")
            // Click indexes follow the bottom menu positions: Category 1, Brand 2, Like 4, My page
            // 5.
            eventParams.putString("click_index", "4")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=LIKE Exception", e)
        }
        try {
            BoriApplication.getInstance().setEnvironment("home")
            Utils.sendClickEvent(
                this@MainActivity, "click_navigation", "",
                "", "", "", "Bottom", "Like",
                "4", "", "", "",
                "", "", "",
                dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity setLocalDBClickEvent FirebaseAnalytics Like Exception", e)
        }
    }

    private fun onMyPageMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        selectBottomMenu("my")
        Utils.animateButtonPress(bottomNav.icNavigationMyPage.imageBottomMenu)
        Utils.startWebActivity(
            this@MainActivity,
            "https://m.shop.example/mypage",
            "",
            "",
            "home"
        )
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Bottom")
            eventParams.putString("click_label", "Mypage")
            eventParams.putString("click_index", "5")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=MYPAGE Exception", e)
        }
        try {
            BoriApplication.getInstance().setEnvironment("home")
            Utils.sendClickEvent(
                this@MainActivity, "click_navigation", "",
                "", "", "", "Bottom", "Mypage",
                "5", "", "", "",
                "", "", "",
                dataStoreViewModel, mainViewModel,
                BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity setLocalDBClickEvent FirebaseAnalytics Mypage Exception", e)
        }
    }

    /**
     * Efab click events
     */
    fun onEfabFilterClick(mainBinding: ActivityMainBinding, v: View) {
        val btn = mainBinding.efabList1.text
        // The filter is chosen by matching the button's visible text against string resources. If
        // the text matches none of them, gndCode keeps its previous value, and the steps below
        // compare and store that value.
        when {
            btn == getString(R.string.e) -> {
                gndCode = ""
                selectGndTab(1)
            }
            btn == getString(R.string.A1) -> {
                gndCode = "01"
                selectGndTab(2)
            }
            btn == getString(R.string.W3) -> {
                gndCode = "02"
                selectGndTab(3)
            }
        }
        val rGndCode = dataStoreViewModel.getString("KEY_GND_CD")
        // The list is reset and the shared data cleared only when the selected gender code differs
        // from the stored one. Tapping the tab that is already selected leaves the scroll position
        // and cached data as they are.
        if (rGndCode != gndCode) {
            binding.layoutAppbar.setExpanded(true)
            listFragment.applyFabSelection(gndCode)
            resetState()
            SingletonData.clearData()
        }
        // The code is stored after the comparison above. Storing it first would make both values
        // equal, and the reset would never run.
        dataStoreViewModel.setString("KEY_GND_CD", gndCode)
    }

    private fun hideEfabList() {
        binding.efabList1.visibility = View.GONE
        binding.efabList2.visibility = View.GONE
    }

    private fun updateScrollTopVisibility(item: ScrollData) {
        // The scroll-to-top button stays hidden for positions 0, 1 and 2 and is shown from
        // position 3 onward. The bottom margin view is shown exactly when the button is hidden.
        val shouldShow =
            item.positionValue != 0 && item.positionValue != 1 && item.positionValue != 2
        binding.cvTop.visibility =
            if (shouldShow) View.VISIBLE else View.GONE

        binding.viewBottomMargin.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    private fun updateDividerVisibility(mainBinding: ActivityMainBinding, height: Int) {
        // The divider is shown only for a positive height. A height of zero or less hides it.
        mainBinding.viewDivider.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    fun onAppBarToggled(visible: Boolean) {
        updateBannerStrip(false, visible)
    }

}
