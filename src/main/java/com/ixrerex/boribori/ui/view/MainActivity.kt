/*
 * Runs the home screen: it takes the navigation, popup and banner lists handed over in the
 * launching intent, hosts a home ListFragment under a header, strip banner, tab strip, gender
 * filter buttons and bottom menu, and logs clicks to Firebase Analytics and through
 * Utils.sendClickEvent. Tab taps, category signals posted on EventBus, and web, deep and
 * KEY_KAKAO_LINK links lead to MainFullActivity or a web screen, and every MainFullActivity launch
 * packs the same lists as JSON, moving long JSON into prefs behind a "pref:" key. Network answers
 * come back through MainViewModel LiveData observed from onCreate and are handled by companion
 * functions that are handed the activity. onCreate has to fill gnbList and the other lists before
 * initView builds the tabs and listFragment, and the lateinit listFragment and autoScrollJob are
 * only usable after initView and scrollJobCreate have run. EventBus signals reach getEvent only
 * between onStart and onStop.
 */
package com.ixrerex.boribori.ui.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.igaworks.v2.core.AbxCommerce
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.isNotNullOrEmpty
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.BrandLikeItem
import com.ixrerex.boribori.data.model.CartResponse
import com.ixrerex.boribori.data.model.FavoriteBrand
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.PushResponse
import com.ixrerex.boribori.data.model.ScrollData
import com.ixrerex.boribori.data.model.TabItem
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.databinding.ActivityMainBinding
import com.ixrerex.boribori.databinding.ItemBottomMenuBinding
import com.ixrerex.boribori.databinding.LayoutBottomNavigationBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.base.BaseActivity
import com.ixrerex.boribori.ui.view.common.MainTabScrollLayout
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.ui.view.navigation.NavigationFragment
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbEventFragment
import com.ixrerex.boribori.ui.view.notice.NoticeActivity
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.BrazeUtils
import com.ixrerex.boribori.util.DateUtils
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.PerformanceTraceManager
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.clearBundlePrefs
import com.ixrerex.boribori.util.getBaseBoolean
import com.ixrerex.boribori.util.getIntentListData
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), PermissionDialogFragment.PermissionDialogListener {

    /**
     * Flipped by every selectGndTab call and handed to updateEfabs and animateEfabList as their
     * show flag, so successive gender-button taps alternate between the two branches of each. It
     * starts false, so the first tap takes the updateEfabs branch that makes efabList1 and
     * efabList2 visible at once, and the next tap takes the branch that hides them after 500 ms.
     */
    private var isDataLoaded = false
    /**
     * Assigned only in scrollJobCreate and read by onPause, onHomeMenuClick and
     * onAppBarOffsetChanged; as a lateinit property it has to be created by scrollJobCreate before
     * any of those reads. onResume creates it except when listFragment is past page 0 with a
     * non-zero gs085IndexSecond.
     */
    private lateinit var autoScrollJob: Job
    /**
     * Tab signal taken from the SIGNAL_TAB_MOVE extra in onCreate and again in onNewIntent;
     * onNewIntent forwards the value to MainFullActivity.
     */
    private var lastTab: String? = null

    // GNB, LNB 리스트 및 추천 브랜드 정보
    private var bestCategory: String? = null
    /**
     * gnbList and the three lists below are filled from the launching intent in onCreate. initView
     * turns gnbList into tabs, NavigationFragment receives the LNB lists, and every
     * MainFullActivity launch re-serialises all of them. A null list is left out of those bundles,
     * except the GNB list, which is always sent, as "[]" when empty.
     */
    private var gnbList: ArrayList<GnbList>? = null
    private var lnbCategoryList: ArrayList<LnbItem>? = null
    private var lnbBannerList: ArrayList<LnbItem>? = null
    /**
     * Carried along only: it goes into the KEY_LNB_RECOMMEND_BRAND entry of each MainFullActivity
     * bundle.
     */
    private var recommendBrandList: ArrayList<BrandItem>? = null

    /**
     * Time in milliseconds of the back press that armed the exit; it is 0 before any press, so the
     * first press always arms, because currentTimeMillis is far beyond 0 + 3500.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Kept so handleAppExit can cancel a toast that is still on screen when the app leaves;
     * showExitToast replaces it with a new toast on each arming press.
     */
    var exitToast: Toast? = null

    // Firebase Analytics 클릭 이벤트 로깅용
    private var firebaseAnalytics: FirebaseAnalytics? = null
    
    // 리스트형 ViewPager용 변수
    lateinit var displayAdapter: DisplayVpAdapter
    lateinit var listFragment: ListFragment

    /**
     * Last vertical offset of layoutAppbar: 0 when fully expanded and negative while collapsing,
     * down to minus the total scroll range. Two listeners write it, the one from
     * initAppBarListener through setAppBarOffset and the one added at the end of onCreate, and
     * both store the same value.
     */
    private var appBarOffset: Int = 0

    // ViewModel을 lazy로 한 번만 초기화
    private val mainViewModel: MainViewModel by viewModels()

    // ViewModel을 lazy로 한 번만 초기화
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    // LiveData 관찰 함수
    private fun observeViewModel() {
        // AppEndPopUp API response 처리
        mainViewModel.templateListResultLive.observe(this) { handleAppEndPopupResult(this, it) }
        // The cart badge is refreshed from here. onResume requests the cart only for logged-in
        // members and otherwise hides the badge itself, so for logged-out users the badge is
        // hidden without any network answer.
        mainViewModel.cart.observe(this) { handleCartResult(this, it) }

        // pushType리스트 받아오기
        mainViewModel.pushResult.observe(this) { handlePushResult(it) }

        // Push알람 세부 설정안내
        mainViewModel.alarmInfoResult3.observe(this) { handlePushSettingResult(it) }

        // 유저 선호 브랜드 API GET Response
        mainViewModel.favoriteBrandResultLive.observe(this) { onFavoriteBrandListResult(it) }
    }


    var currentSignal: String? = null
    private var branch_No: String = ""
    /**
     * Gender code read from KEY_GND_CD in onCreate and narrowed to "", "01" or "02". It only
     * chooses the starting labels of the three filter buttons, while later changes live in
     * gndCode.
     */
    private var selectFab:String=""

    lateinit var job: Job
    var textValue: String? = null
    var lnbItems: ArrayList<LnbItem>? = null
    var subLnbItems: ArrayList<LnbItem>? = null
    var lastTime: Long = 0
    lateinit var displayVpAdapter: DisplayVpAdapter
    var index: Int = 0
    var currentText: String = ""

    /**
     * These helpers receive the activity as an argument or as a receiver and reach its private
     * members, such as firebaseAnalytics, dataStoreViewModel and appBarOffset, which Kotlin
     * permits from a companion of the same class; they hold no state of their own.
     */
    companion object {

        // 최근 본 상품 플로팅 버튼 클릭 시 처리
        fun onVisitedProductsClick(activity: MainActivity, view: View) {
            // The page opens before any logging, and each logging step has its own try block, so a
            // Firebase failure does not skip the local click record that follows.
            Utils.startWebActivity(activity, "https://m.shop.example/mypage/latest-views", "", "", "home")

            // Firebase Analytics 클릭 이벤트 로깅
            try {
                // Parameters of the click_floating_button event. partner_id resolves like this:
                // mnmCode null or "" gives b_hybrid_m, and any other value, such as "P01", is
                // passed through unchanged.
                val bundle = Bundle().apply {
                    putString("click_location", "home")

                    putString("click_label", "visited_products")

                    // 파트너 ID가 없으면 기본값 사용
                    val mnmCode = BoriApplication.getInstance().mnmCode
                    putString(
                        "partner_id", if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode
                    )

                    putString("platform_type", "Mobile_Android")
                }

                // firebaseAnalytics is assigned in onCreate; if this runs while it is still null,
                // the safe call drops the event without an exception.
                activity.firebaseAnalytics?.logEvent("click_floating_button", bundle)
            }
            catch (e: Exception) {
                Log.e(
                    "MainActivity",
                    "MainFullActivity FirebaseAnalytics click_label=visited_products Exception",
                    e
                )
            }

            // 로컬DB 클릭이벤트 저장
            try {
                // Only the event name, the location home and the label visited_products are
                // filled. The empty strings hold the remaining positional fields of
                // Utils.sendClickEvent, followed by both view models and the application's linkKey
                // and environment at call time.
                Utils.sendClickEvent(
                    activity,
                    "click_floating_button",
                    "", "", "", "",
                    "home",
                    "visited_products",
                    "", "", "", "", "", "", "",
                    activity.dataStoreViewModel,
                    activity.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment,
                    )
            } catch (e: Exception) {
                Log.e(
                    "MainActivity",
                    "MainFullActivity setLocalDBClickEvent FirebaseAnalytics visited_products Exception",
                    e
                )
            }
        }

        // efabList3 에 '전체' 선택 표시
        private fun MainActivity.setFabLabelsVariantA() {
            // Variants A, D and G set identical labels: efabList3 gets bg_fab_selected_all and 전체,
            // efabList2 shows 남아 and efabList1 shows 여아, both without foreground. animateEfabList
            // runs one of them 500 ms after the show animation when gndCode is "", picking by tab
            // index 1, 2 or 3.
            val binding = this.mainBinding

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_all
            )
            binding.efabList3.text = "전체"

            binding.efabList2.foreground = null
            binding.efabList2.text = "남아"

            binding.efabList1.foreground = null
            binding.efabList1.text = "여아"
        }

        // efabList3 에 '남아' 선택 표시
        private fun MainActivity.setFabLabelsVariantB() {
            // Run for gndCode "01"; variants E and H do the same for tabs 2 and 3.
            // bg_fab_selected_boy moves to efabList3 and the other two buttons take the remaining
            // labels, so each of the three labels sits on exactly one button.
            val binding = this.mainBinding

            binding.efabList1.foreground = null
            binding.efabList1.text = "전체"

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_boy
            )
            binding.efabList3.text = "남아"

            binding.efabList2.foreground = null
            binding.efabList2.text = "여아"
        }

        // efabList3 에 '여아' 선택 표시
        private fun MainActivity.setFabLabelsVariantC() {
            // Run for gndCode "02", matched by variants F and I. efabList3 gets
            // bg_fab_selected_girl and 여아, and the other two get 전체 and 남아 without foreground.
            val binding = this.mainBinding

            binding.efabList1.foreground = null
            binding.efabList1.text = "전체"

            binding.efabList2.foreground = null
            binding.efabList2.text = "남아"

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_girl
            )
            binding.efabList3.text = "여아"
        }

        // efabList3 에 '전체' 선택 표시
        private fun MainActivity.setFabLabelsVariantD() {
            // Same outcome as variant A; animateEfabList uses it for tab index 2 with gndCode "".
            val binding = this.mainBinding

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_all
            )
            binding.efabList3.text = "전체"

            binding.efabList2.foreground = null
            binding.efabList2.text = "남아"

            binding.efabList1.foreground = null
            binding.efabList1.text = "여아"
        }

        // efabList3 에 '남아' 선택 표시
        private fun MainActivity.setFabLabelsVariantE() {
            // Same outcome as variant B; used for tab index 2 with gndCode "01".
            val binding = this.mainBinding

            binding.efabList1.foreground = null
            binding.efabList1.text = "전체"

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_boy
            )
            binding.efabList3.text = "남아"

            binding.efabList2.foreground = null
            binding.efabList2.text = "여아"
        }

        // efabList3 에 '여아' 선택 표시
        private fun MainActivity.setFabLabelsVariantF() {
            // Same outcome as variant C; used for tab index 2 with gndCode "02".
            val binding = this.mainBinding

            binding.efabList1.foreground = null
            binding.efabList1.text = "전체"

            binding.efabList2.foreground = null
            binding.efabList2.text = "남아"

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_girl
            )
            binding.efabList3.text = "여아"
        }

        // efabList3 에 '전체' 선택 표시
        private fun MainActivity.setFabLabelsVariantG() {
            // Same outcome as variant A; used for tab index 3 with gndCode "".
            val binding = this.mainBinding

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_all
            )
            binding.efabList3.text = "전체"

            binding.efabList2.foreground = null
            binding.efabList2.text = "남아"

            binding.efabList1.foreground = null
            binding.efabList1.text = "여아"
        }

        // efabList3 에 '남아' 선택 표시
        private fun MainActivity.setFabLabelsVariantH() {
            // Same outcome as variant B; used for tab index 3 with gndCode "01".
            val binding = this.mainBinding

            binding.efabList1.foreground = null
            binding.efabList1.text = "전체"

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_boy
            )
            binding.efabList3.text = "남아"

            binding.efabList2.foreground = null
            binding.efabList2.text = "여아"
        }

        // efabList3 에 '여아' 선택 표시
        private fun MainActivity.setFabLabelsVariantI() {
            // Same outcome as variant C; used for tab index 3 with gndCode "02".
            val binding = this.mainBinding

            binding.efabList1.foreground = null
            binding.efabList1.text = "전체"

            binding.efabList2.foreground = null
            binding.efabList2.text = "남아"

            binding.efabList3.foreground = ContextCompat.getDrawable(
                this, R.drawable.bg_fab_selected_girl
            )
            binding.efabList3.text = "여아"
        }

        // Fade-in 애니메이션 로드 함수
        private fun MainActivity.loadFadeInAnimation(): Animation {
            // Called through the lazy fadeInAnimation property, so the resource is loaded once per
            // activity. The resulting Animation object may be started on more than one view, as
            // fadeOutAnimation is on both list buttons.
            return AnimationUtils.loadAnimation(this, R.anim.fade_in)
        }

        // 슬라이드 애니메이션 로드 함수
        private fun MainActivity.loadSlideAnimation(): Animation {
            return AnimationUtils.loadAnimation(
                this, R.anim.slide
            )
        }

        // 페이드아웃 애니메이션 로드 함수
        private fun MainActivity.loadFadeOutAnimation(): Animation {
            return AnimationUtils.loadAnimation(this, R.anim.fade_out)
        }

        // AppEndPopup 응답 처리
        private fun handleAppEndPopupResult(activity: MainActivity, result: NetworkResult<*>) {
            // Handles the answer to the end-popup request made by the second back press within
            // 3500 ms. Only a Success with a non-empty corner list keeps the app open by showing
            // the corner popup, and that branch does not call handleAppExit. Loading only logs, so
            // the app keeps running until a Success or an Error arrives.
            when (result) {
                is NetworkResult.Success -> {
                    Log.d(
                        "dev0417", "MainActivity setApiResponse getAppEndPopupResponse Success"
                    )

                    // A popup is shown only when the response carries at least one corner; a null
                    // body, null data or empty corner list falls through to handleAppExit, the
                    // same as an error response.
                    if ((result.data as TemplateResponse?)?.data?.cornerList?.isNotEmpty() == true) {
                        // This second cast and the !! only restate what the condition above
                        // proved; a null body, null data or an empty corner list never gets here.
                        val templateData = (result.data as TemplateResponse).data!!
                        // Only the first corner is shown; the check above ensures it exists.
                        val firstCorner = templateData.cornerList[0]
                        val fragmentManager = activity.supportFragmentManager

                        DialogHelper.instance.showCornerPopup(
                            fragmentManager,
                            firstCorner,
                            activity.firebaseAnalytics,
                            activity.dataStoreViewModel
                        )
                    } else {
                        activity.handleAppExit()
                    }
                }

                is NetworkResult.Error -> {
                    Log.d(
                        "dev0417",
                        "MainActivity setApiResponse getAppEndPopupResponse Error" + result.message
                    )
                    activity.handleAppExit()
                }

                is NetworkResult.Loading -> {
                    Log.d("dev0417", "MainActivity setApiResponse getAppEndPopupResponse Loading")
                }
            }
        }

        // 장바구니 응답 받아서 수량 적용 함수
        private fun handleCartResult(activity: MainActivity, result: NetworkResult<*>) {
            // The badge shows only a non-zero count: data.count 3 sets the text "3" and makes the
            // badge visible, while a count of 0 or a missing data object hides it. Error and
            // Loading change nothing, so the badge keeps its last state.
            when (result) {
                is NetworkResult.Success -> {
                    var cartCount = 0

                    // 수량 정보가 없으면 0
                    val cartData = (result.data as CartResponse?)?.data
                    if (cartData != null) {
                        cartCount = cartData.count
                    }

                    Log.d("dev0417", "MainActivity setApiResponse cartResponse Success cartCount=$cartCount")

                    if (cartCount != 0) {
                        activity.mainBinding.includeAppbar.tvMainHeaderCartCount.text =
                            cartCount.toString()
                        activity.mainBinding.includeAppbar.tvMainHeaderCartCount.visibility =
                            View.VISIBLE
                    } else {
                        activity.mainBinding.includeAppbar.tvMainHeaderCartCount.visibility =
                            View.GONE
                    }
                }

                is NetworkResult.Error -> {
                    Log.d(
                        "dev0417",
                        "MainActivity setApiResponse cartResponse Error" + result.message
                    )
                }

                is NetworkResult.Loading -> {
                    Log.d("dev0417", "MainActivity setApiResponse cartResponse Loading")
                }
            }
        }

        /**
         * Only records verticalOffset into appBarOffset; appBarLayout is received but not read.
         */
        private fun setAppBarOffset(
            activity: MainActivity,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            activity.appBarOffset = verticalOffset
        }

        /**
         * Backs the lazy mainBinding. The first access, which onCreate makes in setContentView,
         * inflates the layout with the activity's layoutInflater, and every later access reuses
         * that tree.
         */
        private fun MainActivity.inflateBinding(): ActivityMainBinding {
            return ActivityMainBinding.inflate(layoutInflater)
        }

        /**
         * Only logs: for each push entry its type, title and open flag go to Logcat, and no field
         * or view of the activity changes. The else branch catches Loading.
         */
        private fun handlePushResult(result: NetworkResult<*>) {
            when (result) {
                is NetworkResult.Success -> {
                    Log.i("MainActivity", "pushResponse SUCCESS")
                    val pushResponse = result.data as PushResponse?
                    if (pushResponse != null) {
                        Log.i("MainActivity", "pushResponse SUCCESS, response response.data.data: ${pushResponse.data}")
                        if (!pushResponse.data.isNullOrEmpty()) {
                            for (push in pushResponse.data!!) {
                                Log.i("MainActivity", "pushResponse SUCCESS, push: $push")
                                Log.i(
                                    "MainActivity", "pushResponse SUCCESS, " + "push type: ${push.push_type}, " + "title: ${push.title}, " + "isOpened: ${push.isopen}"
                                )
                            }
                        }
                    }
                }

                is NetworkResult.Error -> {
                    Log.i("MainActivity", "pushResponse ERROR = ${result.message}")
                }

                else -> {
                    Log.i("MainActivity", "pushResponse else = ${result.message}")
                }
            }
        }

        /**
         * Also log-only: the five alarm flags of the returned data are printed and nothing is
         * stored. A null data object skips the flag log.
         */
        private fun handlePushSettingResult(result: NetworkResult<*>) {
            when (result) {
                is NetworkResult.Success -> {
                    Log.i("MainActivity", "putPushResponseV2 Success")
                    Log.i("MainActivity", "putPushResponseV2 Success, response: " + result.data)

                    // AlarmInfoDto 객체(data) 가져오기
                    val alarmInfoDto = (result.data as AlarmInfoResponse?)?.data

                    alarmInfoDto?.let {
                        // 각 값에 접근하고 로그로 출력
                        val isAlarm = it.isAlarm
                        val mktYn = it.mktYn
                        val smsYn = it.smsYn
                        val mktEmailYn = it.mktEmailYn
                        val mktNightYn = it.mktNightYn

                        Log.i(
                            "MainActivity", "putPushResponseV2 Success " + "isAlarm: $isAlarm, " + "mktYn: $mktYn, " + "smsYn: $smsYn, " + "mktEmailYn: $mktEmailYn, " + "mktNightYn: $mktNightYn"
                        )
                    }

                }

                is NetworkResult.Error -> {
                    // 오류가 발생한 경우 처리
                    Log.e("MainActivity", "putPushResponseV2 Error message: ${result.message}")
                }

                is NetworkResult.Loading -> {
                    // 로딩 중인 상태 처리
                    Log.i("MainActivity", "putPushResponseV2 Loading")
                }
            }
        }

        /**
         * Sets the collapsing toolbar's scroll flags to 0 and requests layout, then posts
         * setToolbarScrollFlags with 13, so the flags come back only after the current message has
         * finished. If the layout params are not AppBarLayout.LayoutParams, no flag changes, and
         * only the four requestLayout calls below run.
         */
        private fun resetCollapsingToolbar(binding: ActivityMainBinding) {
            binding.apply {
                // AppBarLayout.LayoutParams를 사용하는 경우
                (collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.let { params ->
                    params.scrollFlags = 0 // 스크롤 플래그 해제
                    collapsingToolbar.layoutParams = params
                    collapsingToolbar.requestLayout()

                    // 스크롤 플래그 다시 설정
                    collapsingToolbar.post {
                        setToolbarScrollFlags(binding, 13)
                    }
                }
                // The toolbar, collapsing toolbar, app bar and coordinator are each asked for
                // layout, so the whole chain is measured again and not only the collapsing
                // toolbar.
                toolbar.requestLayout()
                collapsingToolbar.requestLayout()
                layoutAppbar.requestLayout()
                coordinatorLayoutContainer.requestLayout()
            }
        }

        /**
         * Assigning the params back to the view and then requesting layout makes the changed flags
         * take effect. requestLayout runs even when the cast fails and nothing was changed.
         */
        private fun setToolbarScrollFlags(binding: ActivityMainBinding, flags: Int) {
            // layoutParams가 AppBarLayout.LayoutParams인지 확인
            (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.let { params ->
                params.scrollFlags = flags // 스크롤 플래그 설정
                binding.collapsingToolbar.layoutParams = params
            }
            binding.collapsingToolbar.requestLayout() // 레이아웃 다시 그리기
        }

        fun cancelDialog(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    /**
     * Enabled from creation and registered in initView with this activity as owner, so it receives
     * back presses only while the activity is at least started. A NavigationFragment in container
     * n1 is the panel opened by onCategoryMenuClick; any other state goes to the double-press exit
     * in handleBackPress.
     */
    protected val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.findFragmentById(R.id.n1) is NavigationFragment) {
                supportFragmentManager.popBackStack() // NavigationFragment 가 떠 있으면 back stack 을 되돌림
            } else {
                handleBackPress()
            }
        }
    }

    // 권한 요청을 위한 ActivityResultLauncher
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        Log.d("dev0417", "requestPermissionLauncher")
    }

    // 여러 권한 요청을 위한 ActivityResultLauncher
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
        Log.d("dev0417", "requestPermissionsLauncher")
    }

    /**
     * Loaded on first use and then shared: animateEfabList starts this one on efabList2 whenever
     * the buttons are shown.
     */
    val fadeInAnimation by lazy { loadFadeInAnimation() }

    // 페이드아웃 애니메이션
    val fadeOutAnimation by lazy { loadFadeOutAnimation() }

    // 슬라이드 애니메이션
    val slideAnimation by lazy { loadSlideAnimation() }

    /**
     * Current gender filter code, one of "", "01" or "02". The efab click handlers set it from the
     * tapped label, onResume syncs it again from KEY_GND_CD, and animateEfabList reads it to
     * choose the label variant it posts. Because it starts as "", the first onResume relabels the
     * buttons whenever the stored code is not "".
     */
    private var gndCode: String = ""
    /**
     * Replaced in onCreate by the KEY_STRIP_BANNER list with null items removed. It becomes null
     * if no list is obtained, and updateHeaderBanner then hides the strip. getActiveBannerCode and
     * both banner click wirings read from it.
     */
    private var liveBannerItems: List<LiveBannerItem>? = ArrayList()

    // 바인딩은 처음 사용할 때 inflate
    val mainBinding by lazy { inflateBinding() }

    /**
     * The three link fields hold the KEY_WEB_LINK, KEY_DEEP_LINK and KEY_KAKAO_LINK extras of the
     * latest intent. After a link is handled, its extra is overwritten with "", so reading that
     * intent again finds nothing to reopen. An absent extra leaves the field "".
     */
    var webLink: String = ""
    var deepLink: String = ""
    var kakaoLink: String = ""

    /**
     * Records which side of the fully collapsed state onAppBarOffsetChanged last saw, so the job
     * is cancelled once on collapsing and created once on leaving collapse, not on every offset
     * callback.
     */
    private var isAppBarExpanded = true // 초기는 확장 상태 플래그


    /**
     * 관심 브랜드 목록 결과를 좋아요 브랜드 데이터에 반영
     */
    private fun onFavoriteBrandListResult(result: NetworkResult<FavoriteBrandResponse>) {
        // Answer to fetchFavoriteBrandList, which onCreate requests for logged-in users. On a
        // Success that carries a list, each FavoriteBrand becomes a BrandLikeItem, and
        // BrandLikeData.replaceBrands receives the whole set in one call.
        Log.i("MainActivity", "FavoriteBrandListAPI test observe")
        when (result) {
            is NetworkResult.Success -> {
                Log.i("MainActivity", "FavoriteBrandListAPI SUCCESS")
                val response = result.data
                if (response != null) {
                    Log.i("MainActivity", "FavoriteBrandListAPI SUCCESS, responseData: $response")
                    val brandList = ArrayList<FavoriteBrand>()
                    // The liked-brand data is replaced whenever the response holds a list, an empty
                    // one included. A null list, a null body, or an error leaves the previously
                    // stored liked brands in place.
                    if (response.data != null) {
                        Log.i(
                            "MainActivity",
                            "FavoriteBrandListAPI SUCCESS, responseData data: ${response.data}"
                        )
                        response.data?.let { brands ->
                            for (brand in brands) {
                                brandList.add(brand)
                            }
                        }
                        // A null mainNmKr becomes "". For example, brand code B1 with mainNmKr
                        // null yields BrandLikeItem(B1, ""), so the liked list keeps the brand
                        // even without a name.
                        val likeItems = ArrayList<BrandLikeItem>()
                        for (brand in brandList) {
                            likeItems.add(BrandLikeItem(brand.brandCd, brand.mainNmKr ?: ""))
                        }
                        BrandLikeData.replaceBrands(likeItems)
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
        dialog.cancel()
    }

    /**
     * Live banner click (FM_032)
     */
    fun onLiveBannerClick(event: LiveBannerItem, view: View) {
        // Navigation sits outside the try, so an exception while opening propagates. Only tagging
        // failures are caught and sent to CrashReporter.
        Utils.startWebViewOrIxmeRio(
            this@MainActivity,
            event.connUrl, event.cornerDesc, event.cornerName,
            dataStoreViewModel, "home"
        )
        try {
            // Blank markers become null before tagging: textCont "" gives traceTitle null, planNo
            // "0" gives tracePlanNo null, and textCont2 "" gives tracePrdTitle null. tracePrdNm
            // appends _bn_1 to cornerDesc, so cornerDesc LIVE gives LIVE_bn_1.
            val traceTitle: String? = if ("" == event.textCont) null else event.textCont
            val traceBdcstNm: String = getString(R.string.n)
            val tracePrdNm: String = "${event.cornerDesc}_bn_1"
            val tracePlanNo: String? = if ("0" == event.planNo) null else event.planNo
            val tracePrdTitle: String? = if ("" == event.textCont2) null else event.textCont2
            Utils.sendGA4LocalDBBrandTagging(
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
        // Same navigation and tagging as onLiveBannerClick, including the _bn_1 suffix.
        // updateHeaderBanner wires this one to the BM_FM_039 image and the other one to the
        // BM_FM_032 strip; only the CrashReporter message differs.
        Utils.startWebViewOrIxmeRio(
            this@MainActivity,
            event.connUrl, event.cornerDesc, event.cornerName,
            dataStoreViewModel, "home"
        )
        try {
            val traceTitle: String? = if ("" == event.textCont) null else event.textCont
            val traceBdcstNm: String = getString(R.string.n)
            val tracePrdNm: String = "${event.cornerDesc}_bn_1"
            val tracePlanNo: String? = if ("0" == event.planNo) null else event.planNo
            val tracePrdTitle: String? = if ("" == event.textCont2) null else event.textCont2
            Utils.sendGA4LocalDBBrandTagging(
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
        try {
            // The three steps run in order inside one try. If initView has not set listFragment
            // yet, the first call throws, and neither the video release nor the app bar expansion
            // happens.
            listFragment.scrollToTop()
            listFragment.releaseVideo()
            mainBinding.layoutAppbar.setExpanded(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 맨 위로 버튼
     */
    fun onScrollTopClick(v: View) {
        // Same steps as onLogoClick; initView wires this one to fabTop.
        try {
            listFragment.scrollToTop()
            listFragment.releaseVideo()
            mainBinding.layoutAppbar.setExpanded(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 상단 > 검색
     */
    fun onSearchClick(v: View) {
        // The performance trace starts before startActivity, and only when the
        // avaliable_performance flag reads true. A failure while reading the flag is reported, and
        // the search screen still opens.
        val intent = Intent(this@MainActivity, SearchActivity::class.java)
        try {
            val competencyHistory: Boolean = getBaseBoolean("avaliable_performance")
            if (competencyHistory) {
                PerformanceTraceManager.startAppTrace("appSearch")
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "MainActivity Search FirebaseAnalytics PerformanceTraceManager Exception", e)
        }
        startActivity(intent)
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Header")
            eventParams.putString("click_label", "Search")
            eventParams.putString("click_index", "1")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=SEARCH Exception", e)
        }
        try {
            // environment is set to home before sendClickEvent, because the same property is read
            // again as the last argument of that call.
            BoriApplication.getInstance().environment = "home"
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
        // Opens the cart page with source home. Unlike the other header and bottom actions, it
        // logs no click.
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
        // NoticeActivity opens only when the checkMemberLogin callback reports true; a false
        // result does nothing here.
        Utils.checkMemberLogin(this@MainActivity, dataStoreViewModel) { isLogin ->
            if (isLogin) {
                val intent = Intent(this@MainActivity, NoticeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * A successful task passes its token, which may be null, to updateDevicePushEnable. A failed
     * task is only logged, so the stored push state is not compared on that resume.
     */
    private fun onFcmTokenReceived(task: Task<String>) {
        if (task.isSuccessful) {
            val token: String? = task.result
            Log.i("PushToken", "FCM Token: $token")
            updateDevicePushEnable(token)
        } else {
            Log.e("PushToken", "Error fetching FCM token: ${task.exception}")
        }
    }

    /**
     * Fed by tabMain.onLastItemVisibleListener: true, meaning the last tab is in view, hides the
     * right-edge gradient, and false shows it again.
     */
    private fun updateGradientVisibility(isScrollEnd: Boolean) {
        mainBinding.ivGradientRight.visibility = if (isScrollEnd) View.GONE else View.VISIBLE
    }

    /**
     * Bottom menu
     */
    private fun onHomeMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        // autoScrollJob is recreated only when no job is running, so repeated taps on Home do not
        // stack jobs. All steps share one try, so a missing listFragment or job prints a stack
        // trace and skips the steps after it.
        selectBottomMenu("home")
        Utils.animateButtonPress(bottomNav.icNavigationHome.imageBottomMenu)
        try {
            listFragment.scrollToTop()
            listFragment.releaseVideo()
            mainBinding.layoutAppbar.setExpanded(true)
            if (!autoScrollJob.isActive) {
                scrollJobCreate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCategoryMenuClick(bottomNav: LayoutBottomNavigationBinding, v: View) {
        selectBottomMenu("category")
        Utils.animateButtonPress(bottomNav.icNavigationCategory.imageBottomMenu)
        // The panel takes container n1 and goes on the back stack. backPressCallback recognises it
        // by that container and pops it, and getEvent removes it on SIGNAL_CLICK_BOTTOM_TAB_HOME.
        // It receives the LNB and GNB lists as they came from the intent.
        val navFragment = NavigationFragment.newInstance(
            lnbCategoryList, lnbBannerList, gnbList, dataStoreViewModel
        )
        // The same pair of animations serves enter and exit and also the pop, so closing the panel
        // with back plays d and e again.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.d, R.anim.e, R.anim.d, R.anim.e)
            .replace(R.id.n1, navFragment).addToBackStack(null).commit()
        try {
            val eventParams = Bundle()
            eventParams.putString("click_location", "Bottom")
            eventParams.putString("click_label", "Category")
            // click_index names the slot: 1 for Category here, 2 for Brand, 4 for Like and 5 for
            // Mypage, while Search in the header also logs 1. The Home menu logs no click.
            eventParams.putString("click_index", "1")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=CATEGORY Exception", e)
        }
        try {
            BoriApplication.getInstance().environment = "home"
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

    /**
     * Brand is highlighted before the brand page opens. onResume resets the bottom menu to home,
     * so the highlight lasts only until this screen resumes.
     */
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
            BoriApplication.getInstance().environment = "home"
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

    /**
     * Follows the Brand pattern, with the label Like and click index 4.
     */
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
            eventParams.putString("click_index", "4")
            val mnmCode = BoriApplication.getInstance().mnmCode
            eventParams.putString("partner_id", if (mnmCode != null && mnmCode != "") mnmCode else "b_hybrid_m")
            eventParams.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent("click_navigation", eventParams)
        } catch (e: java.lang.Exception) {
            CrashReporter.reportException(e, "MainActivity FirebaseAnalytics click_label=LIKE Exception", e)
        }
        try {
            BoriApplication.getInstance().environment = "home"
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

    /**
     * Follows the same pattern, with the label Mypage and index 5; selectBottomMenu uses the key
     * "my".
     */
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
            BoriApplication.getInstance().environment = "home"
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
        // The label on efabList1 decides the code: R.string.e gives "" with tab 1, R.string.A1
        // gives "01" with tab 2, and R.string.W3 gives "02" with tab 3. A label that matches none
        // keeps the previous gndCode and skips selectGndTab, though the comparison and store below
        // still run.
        val btn = mainBinding.efabList1.text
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
        // Comparing with the stored value before writing it means only a real change expands the
        // app bar, hands the code to listFragment and resets SingletonData. Example: with "01"
        // stored, a tap on the A1 label matches, so selectGndTab still toggles the buttons but
        // nothing reloads.
        val rGndCode = dataStoreViewModel.getString("KEY_GND_CD")
        if (rGndCode != gndCode) {
            mainBinding.layoutAppbar.setExpanded(true)
            listFragment.changeGenderCode(gndCode)
            SingletonData.resetState()
            SingletonData.resetListsForActivity(this)
        }
        dataStoreViewModel.setString("KEY_GND_CD", gndCode)
    }

    /**
     * Hides only efabList1 and efabList2, leaving efabList3 as the single visible button.
     * updateEfabs posts it 500 ms after a hide request for tab 2.
     */
    private fun hideEfabList() {
        mainBinding.efabList1.visibility = View.GONE
        mainBinding.efabList2.visibility = View.GONE
    }

    /**
     * The top button appears from position 3 on: positions 0, 1 and 2 hide cvTop and show
     * viewBottomMargin, while position 5 shows cvTop and hides the margin. initView feeds this
     * from mainViewModel.scrollData2.
     */
    private fun updateScrollTopVisibility(item: ScrollData) {
        val shouldShow =
            item.position != 0 && item.position != 1 && item.position != 2
        mainBinding.cvTop.visibility =
            if (shouldShow) View.VISIBLE else View.GONE

        mainBinding.viewBottomMargin.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    /**
     * Fed by mainViewModel.pageCount in initView. Any positive count shows the divider; 0 or a
     * negative value hides it.
     */
    private fun updateDividerVisibility(mainBinding: ActivityMainBinding, height: Int) {
        mainBinding.viewDivider.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    /**
     * Passes hasBanner false, so only the FM039 image slot is affected. updateHeaderBanner calls
     * it with true from the image-load callback of setGlideImageFitCenterResize.
     */
    fun onAppBarToggled(visible: Boolean) {
        updateBannerStrip(false, visible)
    }


    /**
     * Returns the lazy mainBinding, so callers of getBinding get the same instance that onCreate
     * attaches with setContentView.
     */
    override fun getBinding(): ViewBinding = mainBinding

    /**
     * The reset is posted to layoutAppbar's queue, so it runs after the layout changes of the
     * current call. updateBannerStrip calls this whenever the FM039 image is absent.
     */
    private fun initLayout() {
        val binding = mainBinding
        binding.layoutAppbar.post { resetCollapsingToolbar(binding) }
    }
    
    /**
     * The auto-scroll job: the home layout has no scroll view of its own (the list lives in the
     * ListFragment), so the job is the timed wait of MainActivityScrollDelay.
     */
    fun scrollJobCreate() {
        // Each call launches a new coroutine on the main dispatcher and overwrites the field, so
        // only the latest job can be reached through autoScrollJob. onHomeMenuClick checks
        // isActive before calling, onPause cancels the current job, and lifecycleScope cancels any
        // job still running when the activity is destroyed.
        autoScrollJob = lifecycleScope.launch(Dispatchers.Main, block = MainActivityScrollDelay())
    }

    // Starts the auto scroll while the app bar is not fully collapsed and stops it once it is
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A totalScrollRange of 300 with an offset of -300 sums to 0, the fully collapsed state,
        // which cancels the job; a later offset of -299 creates one new job. isAppBarExpanded
        // makes each transition act once, so further offsets of -300 do nothing.
        if (appBarLayout.totalScrollRange + verticalOffset == 0) {
            if (isAppBarExpanded) {
                isAppBarExpanded = false
                autoScrollJob.cancel()
            }
        } else if (!isAppBarExpanded) {
            isAppBarExpanded = true
            scrollJobCreate()
        }
    }

    /**
     * Tabs 1, 2 and 3 run identical animation steps and differ only in which trio of label
     * variants they post. Showing slides efabList1 and fades in efabList2, then changes the labels
     * 500 ms later on the main looper. A gndCode outside "", "01" and "02" posts no label change,
     * and an index outside 1..3 does nothing at all.
     */
    private fun animateEfabList(isShow: Boolean, selectedTab: Int) {
        when (selectedTab) {
            1 -> {
                if (!isShow) {
                    mainBinding.efabList1.startAnimation(fadeOutAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(slideAnimation)
                    mainBinding.efabList2.startAnimation(fadeInAnimation)
                    val handler = Handler(Looper.getMainLooper())
                    // Example: tab 1 with gndCode "01" posts setFabLabelsVariantB, which runs 500
                    // ms after the slide and fade-in were started.
                    val runnable = if (gndCode == "") {
                        Runnable { setFabLabelsVariantA() }
                    } else if (gndCode == "01") {
                        Runnable { setFabLabelsVariantB() }
                    } else if (gndCode == "02") {
                        Runnable { setFabLabelsVariantC() }
                    } else {
                        null
                    }
                    if (runnable != null) {
                        handler.postDelayed(runnable, 500L)
                    }
                }
            }
            2 -> {
                if (!isShow) {
                    mainBinding.efabList1.startAnimation(fadeOutAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(slideAnimation)
                    mainBinding.efabList2.startAnimation(fadeInAnimation)
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = if (gndCode == "") {
                        Runnable { setFabLabelsVariantD() }
                    } else if (gndCode == "01") {
                        Runnable { setFabLabelsVariantE() }
                    } else if (gndCode == "02") {
                        Runnable { setFabLabelsVariantF() }
                    } else {
                        null
                    }
                    if (runnable != null) {
                        handler.postDelayed(runnable, 500L)
                    }
                }
            }
            3 -> {
                if (!isShow) {
                    mainBinding.efabList1.startAnimation(fadeOutAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(slideAnimation)
                    mainBinding.efabList2.startAnimation(fadeInAnimation)
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = if (gndCode == "") {
                        Runnable { setFabLabelsVariantG() }
                    } else if (gndCode == "01") {
                        Runnable { setFabLabelsVariantH() }
                    } else if (gndCode == "02") {
                        Runnable { setFabLabelsVariantI() }
                    } else {
                        null
                    }
                    if (runnable != null) {
                        handler.postDelayed(runnable, 500L)
                    }
                }
            }
        }
    }

    private fun reloadMainData() {
        mainViewModel.fetchMobileResponse()

    }

    /**
     * Hides the same two buttons as hideEfabList; updateEfabs posts this one for tab 1.
     */
    private fun hideEfabLists() {
        mainBinding.efabList1.visibility = View.GONE
        mainBinding.efabList2.visibility = View.GONE
    }

    /**
     * Also the same as hideEfabList; updateEfabs posts it for tab 3.
     */
    private fun hideEfabListsAgain() {
        mainBinding.efabList1.visibility = View.GONE
        mainBinding.efabList2.visibility = View.GONE
    }

    /**
     * Reads efabList2's label and applies the same label-to-code mapping and stored-code
     * comparison as onEfabFilterClick. Here resetListsForActivity runs before resetState.
     */
    private fun onEfabList2Clicked(binding: ActivityMainBinding, view: View) {
        val selectedText = binding.efabList2.text

        if (selectedText == getString(R.string.e)) {
            gndCode = ""
            selectGndTab(1)
        } else if (selectedText == getString(R.string.A1)) {
            gndCode = "01"
            selectGndTab(2)
        } else if (selectedText == getString(R.string.W3)) {
            gndCode = "02"
            selectGndTab(3)
        }

        val isDsCode =
            dataStoreViewModel.getString("KEY_GND_CD")
        if (isDsCode != gndCode) {
            mainBinding.layoutAppbar.setExpanded(true)
            listFragment.changeGenderCode(gndCode)
            SingletonData.resetListsForActivity(this)
            SingletonData.resetState()
        }
        dataStoreViewModel.setString(
            "KEY_GND_CD",
            gndCode
        )
    }

    /**
     * The same handling for efabList3, the button that carries the selected drawable in the label
     * variants.
     */
    private fun onEfabList3Clicked(binding: ActivityMainBinding, view: View) {
        val selectedText = binding.efabList3.text

        if (selectedText == getString(R.string.e)) {
            gndCode = ""
            selectGndTab(1)
        } else if (selectedText == getString(R.string.A1)) {
            gndCode = "01"
            selectGndTab(2)
        } else if (selectedText == getString(R.string.W3)) {
            gndCode = "02"
            selectGndTab(3)
        }

        val isDsCode =
            dataStoreViewModel.getString("KEY_GND_CD")
        if (isDsCode != gndCode) {
            mainBinding.layoutAppbar.setExpanded(true)
            listFragment.changeGenderCode(gndCode)
            SingletonData.resetListsForActivity(this)
            SingletonData.resetState()
        }

        dataStoreViewModel.setString(
            "KEY_GND_CD",
            gndCode
        )
    }

    /**
     * A press more than 3500 ms after the armed one, or the first press ever, arms again and shows
     * the toast. Example: for presses at 10 000 and 12 000 ms, the first stores 10 000 and the
     * second falls within 13 500 and requests the end popup. A press at 14 000 would instead arm
     * again and show the toast.
     */
    private fun handleBackPress() {
        if (System.currentTimeMillis() > lastBackPressTime + 3500) {
            lastBackPressTime = System.currentTimeMillis()
            showExitToast()
            return
        }
        // Reached only within 3500 ms of the armed press: the end popup is asked for, and its answer
        // shows the popup or exits (handleAppEndPopupResult).
        if (System.currentTimeMillis() <= lastBackPressTime + 3500) {
            mainViewModel.fetchGetAppEndPopupResponse()
        }
    }

    /**
     * Leaves the app: the exit toast is cancelled, the bundle prefs are cleared and the whole task
     * affinity is finished.
     */
    private fun handleAppExit() {
        exitToast?.cancel()
        clearBundlePrefs()
        finish()
        finishAffinity()
    }

    /**
     * Sets the label text and uses the icon as the background of imageBottomMenu, not as its image
     * source. selectBottomMenu and initBottomNavigation both go through it.
     */
    private fun bindBottomMenuItem(
        itemBinding: ItemBottomMenuBinding,
        labelResId: Int,
        iconResId: Int
    ) {
        itemBinding.textBottomMenu.setText(labelResId)
        itemBinding.imageBottomMenu.setBackgroundResource(iconResId)
    }

    /**
     * PermissionDialogListener callback for the dialog that onCreate shows when key_permission is
     * false. Below API 33 (TIRAMISU), camera and storage permissions are requested together; from
     * 33 on, only POST_NOTIFICATIONS is requested. Both launcher callbacks only log, so the
     * answers are not stored here.
     */
    override fun onConfirm() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Runs on each onResume through requestFcmToken. Only logged-in members with stored user data
     * count, and only a change against Key_device_push_enable sends anything. Example: with "1"
     * stored and notifications now off, enable is false and oldState true, so "0" is stored and
     * one AlarmInfo with 0 is sent. A missing stored value counts as off.
     */
    private fun updateDevicePushEnable(pushToken: String?) {
        val savedPermissionStatus = dataStoreViewModel.getString("Key_device_push_enable")
        val enable = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val enableCode = if (enable) "1" else "0"

        if (Utils.isMemberLoggedIn(dataStoreViewModel)) {
            dataStoreViewModel.getUserData()?.let { data ->
                val gson = Gson()
                // The member number, guest number and user id for the AlarmInfo below come from
                // the stored user data, parsed with Gson into UserData.
                val userResult = gson.fromJson(data, UserData::class.java)
                var isEnableChanged = false
                val oldState = savedPermissionStatus == "1"
                if (enable != oldState) {
                    isEnableChanged = true
                }

                if (isEnableChanged) {
                    dataStoreViewModel.setString(
                        "Key_device_push_enable",
                        if (enable) "1" else "0"
                    )
                    val deviceModelId = Utils.getDeviceModelId(this)
                    Log.d("MainActivity", "setDevicePushEnable, pushToken: $pushToken")
                    val appVersion = Utils.getAppVersionName(this)
                    // Filled by position: device model id, token, the enable code as 0 or 1, the
                    // type isDevicePushOnOff, member and guest numbers, four empty fields, the
                    // user id, the app version and a final empty field.
                    val alarmData = AlarmInfo(
                        deviceModelId,
                        pushToken,
                        enableCode.toInt(),
                        "isDevicePushOnOff",
                        userResult.memNo,
                        userResult.guestNo,
                        "",
                        "",
                        "",
                        "",
                        userResult.userId,
                        appVersion,
                        ""
                    )
                    mainViewModel.fetchPutPushV2Response(
                        alarmData,
                        ""
                    )
                }
            }
        }
    }

    // Returns the view type of the first live banner whose display period includes now
    private fun getActiveBannerCode(bannerList: List<LiveBannerItem>?): String {
        // BM_FM_032 wins when both types are live, and only the first item of each type is
        // checked; now must lie strictly after the start and strictly before the end. Example: a
        // BM_FM_032 item running 10:00 to 12:00 gives BM_FM_032 at 11:00. At 12:30 the first
        // BM_FM_039 item is tried, and with none live the result is DEFAULT, as for a null or
        // empty list.
        if (bannerList.isNullOrEmpty()) return "DEFAULT"

        val now = Date()

        val primaryBanner = bannerList.firstOrNull { it.viewType == "BM_FM_032" }
        val primaryStart = Utils.parseDate(primaryBanner?.startDate ?: "", "yyyy-MM-dd HH:mm:ss")
        val primaryEnd = Utils.parseDate(primaryBanner?.endDate ?: "", "yyyy-MM-dd HH:mm:ss")
        if (primaryBanner != null && now.after(primaryStart) && now.before(primaryEnd)) {
            return "BM_FM_032"
        }

        val secondaryBanner = bannerList.firstOrNull { it.viewType == "BM_FM_039" }
        val secondaryStart = Utils.parseDate(secondaryBanner?.startDate ?: "", "yyyy-MM-dd HH:mm:ss")
        val secondaryEnd = Utils.parseDate(secondaryBanner?.endDate ?: "", "yyyy-MM-dd HH:mm:ss")
        if (secondaryBanner != null && now.after(secondaryStart) && now.before(secondaryEnd)) {
            return "BM_FM_039"
        }
        return "DEFAULT"
    }

    /**
     * Called from onCreate right after initView. The logo keeps a plain click listener, while the
     * notice, search and cart icons and the bottom items use setOnSingleClickListener. Each bottom
     * handler gets the bottom navigation binding so it can animate its own icon.
     */
    fun setClickListeners() {
        val binding = mainBinding
        val includeAppbar = binding.includeAppbar
        includeAppbar.ivMainHeaderNotice.setOnSingleClickListener { onNoticeButtonClick(it) }
        includeAppbar.ivMainHeaderLogo.setOnClickListener { onLogoClick(it) }
        includeAppbar.ivMainHeaderSearch.setOnSingleClickListener { onSearchClick(it) }
        includeAppbar.ivMainHeaderCart.setOnSingleClickListener { onCartClick(it) }

        val bottomNavigation = binding.includeLayoutBottomNavigation
        bottomNavigation.icNavigationCategory.clBottomMenu.setOnSingleClickListener {
            onCategoryMenuClick(bottomNavigation, it)
        }
        bottomNavigation.icNavigationBrand.clBottomMenu.setOnSingleClickListener {
            onBrandMenuClick(bottomNavigation, it)
        }
        bottomNavigation.icNavigationHome.clBottomMenu.setOnSingleClickListener {
            onHomeMenuClick(bottomNavigation, it)
        }
        bottomNavigation.icNavigationLike.clBottomMenu.setOnSingleClickListener {
            onLikeMenuClick(bottomNavigation, it)
        }
        bottomNavigation.icNavigationMyPage.clBottomMenu.setOnSingleClickListener {
            onMyPageMenuClick(bottomNavigation, it)
        }
    }

    /**
     * dispCtgrNo picks the fragment: 28681 gives LnbEventFragment, 28698 gives BestFragment with
     * bestCategory from the SIGNAL_BEST_CATEGORY extra, and 32424 and 35354 both give
     * InAppFragment. Any other value, "0" included, is logged and gets a ListFragment.
     * bestCategory must already be read, and onCreate reads it before initView.
     */
    fun getFragment(gnb: GnbList): Fragment {
        when (gnb.dispCtgrNo) {
            "28681" -> return LnbEventFragment.newInstanceWithCategory(gnb.dispCtgrNo, gnb.menuNm, gnb.dsCode)
            "28698" -> return BestFragment.newInstance(gnb.menuNm, bestCategory, gnb.dsCode)
            "32424" -> return InAppFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, gnb.menuNm, gnb.dsCode)
            "35354" -> return InAppFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, gnb.menuNm, gnb.dsCode)
        }
        Log.d(
            MainActivity::class.java.name,
            "MainActivity getFragment, dispCtgrNo: ${gnb.dispCtgrNo}, mcTmpltNo: ${gnb.mcTmpltNo}"
        )
        return ListFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, gnb.menuNm, gnb.dsCode)
    }

    /**
     * The token arrives asynchronously. Task listeners added without an executor run on the main
     * thread, so onFcmTokenReceived can touch the data store and the view model directly.
     */
    fun requestFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onFcmTokenReceived(task)
        }
    }


    /**
     * Initialize bottom tab navigation icons with labels.
     */
    fun initBottomNavigation() {
        // These labels and icons last only until the first onResume, which calls
        // selectBottomMenu("home") and binds every item again with the nav_ strings and on/off
        // icons.
        with(mainBinding.includeLayoutBottomNavigation) {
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

    /**
     * Receives posted strings on the main thread while the activity is registered, between onStart
     * and onStop. The ifs above the when run independently. After them, any string other than the
     * nine category signals returns before an intent is built, so logout, banner and home signals
     * never launch MainFullActivity.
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
            selectBottomMenu("home")
            
            // Remove the fragment shown over the main content, if any
            runCatching {
                // Inside runCatching, any failure of the removal is swallowed.
                // commitNowAllowingStateLoss removes the overlay synchronously and is allowed even
                // after the state has been saved.
                val fragmentManager = supportFragmentManager
                val overlayFragment = fragmentManager.findFragmentById(R.id.n1)
                if (overlayFragment != null) {
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(0, 0)
                        .remove(overlayFragment)
                        .commitNowAllowingStateLoss()
                }
            }
            
            val imageView = mainBinding.includeLayoutBottomNavigation.icNavigationHome.imageBottomMenu
            Utils.animateButtonPress(imageView)
        }

        when (event) {
            "SIGNAL_LOGOUT" -> {
                // hasPromotion was set from the login state in onCreate. Logout clears it and
                // hides the cart badge without waiting for a cart answer.
                SingletonData.hasPromotion = false
                mainBinding.includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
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

        // The tab code equals the event string itself. Only SIGNAL_BEST adds a second extra, and
        // only when bestCategory is non-null.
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
        // The 홈 item is dropped, as in initView's tab list, so MainFullActivity receives the same
        // menus that appear as tabs here.
        gnbList?.let { list ->
            for (item in list) {
                val menuNm = item.menuNm

                if (menuNm != "홈") {
                    filteredGnbList.add(item)
                }
            }
        }

        // Lists longer than 200 chars are stored in prefs and passed as a "pref:" reference
        val bundle = Bundle()

        // ---- KEY_GNB ----
        val gnbJson = Gson().toJson(filteredGnbList, object : TypeToken<ArrayList<GnbList?>?>() {}.type)
        // Threshold example: a 150-character JSON goes into the bundle as it is, while a
        // 250-character one is saved through putBundleString with a "pref:" prefix, and the bundle
        // carries only "pref:KEY_GNB". KEY_GNB is written even for an empty list, as "[]", whereas
        // each of the four keys below is skipped when its list is null.
        if (gnbJson.length > 200){
            putBundleString("KEY_GNB", "pref:$gnbJson")
            bundle.putString("KEY_GNB", "pref:KEY_GNB")
        }else{
            bundle.putString("KEY_GNB", gnbJson)
        }

        // ---- KEY_LNB_BANNER ----
        val lnbBannerListTemp = lnbBannerList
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
            // Only when currentSignal is SIGNAL_DEAL is the launch gated on the GNB list holding
            // dispCtgrNo 29176. Without a match, an alert with deal_unavailable_message appears
            // instead, and both of its button callbacks are empty.
            val item = gnbList?.filter { it.dispCtgrNo == "29176" } ?: emptyList()

            if (item.isEmpty() || item.isEmpty()) {
                Utils.showAlertDialog(
                    this,
                    "",
                    getString(R.string.deal_unavailable_message),
                    getString(R.string.dialog_positive),
                    { _, _ ->
                        
                    },
                    "",
                    { _, _ ->
                        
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

    // Shows the popups unless they were closed within the stored close period
    fun showPopupList(list: ArrayList<PopupItem>) {
        // Popups are held back only when a non-zero close time is stored and DateUtils.isToday
        // reports it as today. Example: a close time of 0 shows them at once, a close time from
        // earlier today hides them, and one from an earlier day shows them again. A null close
        // time also goes through the isToday check.
        val closeTime = dataStoreViewModel.getLong("key_close_popup")
        if (closeTime == null || closeTime != 0L) {
            if (!DateUtils.isToday(dataStoreViewModel.getLong("key_close_popup"))) {
                DialogHelper.instance.showDisplayPopup(supportFragmentManager, list, firebaseAnalytics)
            }
        } else {
            DialogHelper.instance.showDisplayPopup(supportFragmentManager, list, firebaseAnalytics)
        }
    }

    /**
     * Called at the end of initView. The listener added at the end of onCreate stores the same
     * offset, so appBarOffset is written twice per change.
     */
    fun initAppBarListener() {
        mainBinding.layoutAppbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            setAppBarOffset(this, appBarLayout, verticalOffset)
        }
    }

    /**
     * Uses the same close-time gate as showPopupList; isFull picks the big toast popup, and false
     * picks the small one.
     */
    fun showPopupListByType(list: ArrayList<PopupItem>, isFull: Boolean) {
        val closeTime = dataStoreViewModel.getLong("key_close_popup")
        if (closeTime == null || closeTime != 0L) {
            if (!DateUtils.isToday(dataStoreViewModel.getLong("key_close_popup"))) {
                if (isFull) {
                    DialogHelper.instance.showToastBigPopup(supportFragmentManager, list, firebaseAnalytics)
                } else {
                    DialogHelper.instance.showToastSmallPopup(supportFragmentManager, list, firebaseAnalytics)
                }
            }
        } else if (isFull) {
            DialogHelper.instance.showToastBigPopup(supportFragmentManager, list, firebaseAnalytics)
        } else {
            DialogHelper.instance.showToastSmallPopup(supportFragmentManager, list, firebaseAnalytics)
        }
    }

    /**
     * Tabs come from gnbList without the 홈 item, in list order, with iconYn "Y" turned into true.
     * Fragments for them are created through getFragment, but only their count reaches tabMain.
     * Tab taps never swap content here: each tap starts MainFullActivity with the tab position.
     */
    fun initView() {
        val ivMainHeaderLogo = mainBinding.includeAppbar.ivMainHeaderLogo
        ivMainHeaderLogo.visibility = View.VISIBLE
        mainBinding.includeAppbar.ivMainHeaderLogoGif.visibility = View.GONE
        val fragments = ArrayList<Fragment>()
        val tabItems = ArrayList<TabItem>()
        Log.d("MainActivity", "gnbItem: $gnbList")
        if (gnbList != null) {
            gnbList!!.forEachIndexed { _, item ->
                Log.d("MainActivity", "gnbItem: ${item.menuNm}, dispCtgrNo: ${item.dispCtgrNo}")
                if (item.menuNm != "홈") {
                    fragments.add(getFragment(item))
                    tabItems.add(
                        TabItem(
                            item.dispCtgrNo,
                            item.menuNm,
                            item.dsCode,
                            item.iconYn == "Y",
                            item.subTitle,
                            item.pointType,
                            item.pointText,
                            item.menuLnk
                        )
                    )
                }
            }
        }

        // The home list is a fixed ListFragment added to container j1. commit is asynchronous, so
        // the object is assigned at once, while its attachment happens later on the main thread.
        listFragment = ListFragment.newInstance("28678", "2147", "홈", "home")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.j1, listFragment)
        transaction.commit()

        val binding = mainBinding
        val tabMain = binding.tabMain
        tabMain.bindTabs(tabItems, mainViewModel, dataStoreViewModel)
        tabMain.setTabView(fragments.size)
        tabMain.onLastItemVisibleListener = { isVisible -> updateGradientVisibility(isVisible) }
        tabMain.setOnTabClickListener(object : MainTabScrollLayout.OnTabClickListener {
            override fun onTabClick(prevPosition: Int, position: Int) {
                // The tapped tab is matched back to its GNB item by title, so when two items share
                // a menu name the first one wins.
                val gnbItem = gnbList?.firstOrNull { it.menuNm == tabItems[position].title }
                // Link-only menus open their URL instead of a tab
                if (gnbItem?.dispCtgrNo == "0" && !gnbItem.menuLnk.isNullOrEmpty()) {
                    Utils.startWebActivity(this@MainActivity, gnbItem.menuLnk)
                    return
                }

                val filteredGnbList: ArrayList<GnbList> =
                    gnbList?.filter { it.menuNm != "홈" }?.toCollection(ArrayList()) ?: ArrayList()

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

                // tabPosition counts from the first tab that is not 홈, so a tap on the first tab
                // shown here sends position 0.
                val intent = Intent(this@MainActivity, MainFullActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtras(bundle)
                intent.putExtra("tabPosition", position)
                this@MainActivity.startActivity(intent)
            }
        })
        // From this call on, back presses reach backPressCallback while the activity is started.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // scrollData2 drives the top button and pageCount drives the divider; both observers
        // follow this activity's lifecycle.
        mainViewModel.scrollData2.observe(this) { data -> updateScrollTopVisibility(data) }
        mainViewModel.pageCount.observe(this) { value -> updateDividerVisibility(binding, value) }
        binding.fabTop.setOnSingleClickListener { view -> onScrollTopClick(view) }
        initBottomNavigation()
        initAppBarListener()
    }


    /**
     * Every call binds all five items again. For brand, home, like and my, exactly one item gets
     * its _on icon. The category item keeps ic_nav_category in every branch, so choosing category
     * turns all the others off. An unrecognised menu string leaves the items as they were.
     */
    fun selectBottomMenu(menu: String) {
        when (menu) {
            "category" -> {
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationCategory,
                    R.string.nav_category,
                    R.drawable.ic_nav_category
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationBrand,
                    R.string.nav_brand,
                    R.drawable.ic_nav_brand_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationHome,
                    R.string.nav_home,
                    R.drawable.ic_nav_home_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationLike,
                    R.string.nav_like,
                    R.drawable.ic_nav_like_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationMyPage,
                    R.string.nav_my_page,
                    R.drawable.ic_nav_my_page_off
                )
            }
            "brand" -> {
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationCategory,
                    R.string.nav_category,
                    R.drawable.ic_nav_category
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationBrand,
                    R.string.nav_brand,
                    R.drawable.ic_nav_brand_on
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationHome,
                    R.string.nav_home,
                    R.drawable.ic_nav_home_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationLike,
                    R.string.nav_like,
                    R.drawable.ic_nav_like_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationMyPage,
                    R.string.nav_my_page,
                    R.drawable.ic_nav_my_page_off
                )
            }
            "home" -> {
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationCategory,
                    R.string.nav_category,
                    R.drawable.ic_nav_category
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationBrand,
                    R.string.nav_brand,
                    R.drawable.ic_nav_brand_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationHome,
                    R.string.nav_home,
                    R.drawable.ic_nav_home_on
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationLike,
                    R.string.nav_like,
                    R.drawable.ic_nav_like_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationMyPage,
                    R.string.nav_my_page,
                    R.drawable.ic_nav_my_page_off
                )
            }
            "like" -> {
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationCategory,
                    R.string.nav_category,
                    R.drawable.ic_nav_category
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationBrand,
                    R.string.nav_brand,
                    R.drawable.ic_nav_brand_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationHome,
                    R.string.nav_home,
                    R.drawable.ic_nav_home_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationLike,
                    R.string.nav_like,
                    R.drawable.ic_nav_like_on
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationMyPage,
                    R.string.nav_my_page,
                    R.drawable.ic_nav_my_page_off
                )
            }
            "my" -> {
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationCategory,
                    R.string.nav_category,
                    R.drawable.ic_nav_category
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationBrand,
                    R.string.nav_brand,
                    R.drawable.ic_nav_brand_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationHome,
                    R.string.nav_home,
                    R.drawable.ic_nav_home_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationLike,
                    R.string.nav_like,
                    R.drawable.ic_nav_like_off
                )
                bindBottomMenuItem(
                    mainBinding.includeLayoutBottomNavigation.icNavigationMyPage,
                    R.string.nav_my_page,
                    R.drawable.ic_nav_my_page_on
                )
            }
        }
    }

    /**
     * Called from onResume and on SIGNAL_STRIP_BANNER_MAIN. getActiveBannerCode decides which
     * single strip is shown; a null or empty list hides everything before that check.
     */
    fun updateHeaderBanner() {
        val appbar = mainBinding.includeAppbar
        
        if (liveBannerItems.isNullOrEmpty()) {
             updateBannerStrip(false, false)
             return
        }

        val code = getActiveBannerCode(liveBannerItems)
        when (code) {
            // BM_FM_039 배너
            "BM_FM_039" -> {
                // 헤더 높이를 WRAP_CONTENT로 설정
                appbar.clMainHeaderContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                
                appbar.flBannerStrip.visibility = View.VISIBLE
                
                val fm039 = liveBannerItems?.find { it.viewType == "BM_FM_039" }
                if (fm039 != null) {
                    // The FM039 slot is shown only when imageUrl is non-empty. An empty or null
                    // URL takes the hide path instead, which sets flBannerStrip back to GONE with
                    // zero height despite the line above.
                    updateBannerStrip(false, !fm039.imageUrl.isNullOrEmpty())
                    
                    fm039.imageUrl?.let { url ->
                        // 화면 너비, 높이 45dp로 이미지 로드
                        appbar.ivBannerStipFm039.setGlideImageFitCenterResize(url) { _, _ ->
                            onAppBarToggled(true)
                        }
                    }
                    
                    appbar.ivBannerStipFm039.setOnSingleClickListener { view ->
                        onLiveBannerSecondClick(fm039, view)
                    }
                } else {
                    updateBannerStrip(false, false)
                }
            }
            
            // BM_FM_032: 띠 배너 영역에 이미지와 텍스트 표시
            "BM_FM_032" -> {
                val fm032 = liveBannerItems?.find { it.viewType == "BM_FM_032" }
                val incBanner = appbar.incBannerStrip
                
                if (fm032 != null) {
                    // updateBannerStrip(true, false) shows the text strip and, because hasFm039 is
                    // false, also runs initLayout to reset the toolbar's scroll flags.
                    updateBannerStrip(true, false)
                    incBanner.visible()
                    
                    // 아이콘 설정 (58x20 고정)
                    incBanner.ivImage.apply {
                        layoutParams = LinearLayout.LayoutParams(
                            Utils.dpToPx(this@MainActivity, 58f),
                            Utils.dpToPx(this@MainActivity, 20f)
                        ).apply {
                            marginEnd = Utils.dpToPx(this@MainActivity, 6f) // 아이콘과 텍스트 간격 6
                        }
                        isVisible = !fm032.imageUrl.isNullOrBlank()
                    }
                    // isVisible was just set from imageUrl, so the image loads only when the URL
                    // is not blank.
                    if (incBanner.ivImage.isVisible) {
                        incBanner.ivImage.loadImage(fm032.imageUrl)
                    }
                    
                    // 텍스트 설정
                    incBanner.tvTitle.apply {
                        // A width of 0 with weight 1 lets the title fill whatever width the icon
                        // leaves in the row.
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            weight = 1f
                        }
                        isVisible = !fm032.textCont.isNullOrBlank()
                        text = fm032.textCont
                        typeface = ResourcesCompat.getFont(this@MainActivity, R.font.banner_title_font)
                    }
                    
                    // 서브 텍스트 숨김
                    incBanner.tvSubTitle.gone()
                    
                    incBanner.clBannerStrip.setOnSingleClickListener { 
                        onLiveBannerClick(fm032, it)
                    }
                } else {
                    updateBannerStrip(false, false)
                }
            }
            
            // 배너 없음
            "DEFAULT" -> {
                updateBannerStrip(false, false)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // This is the first access of mainBinding, which inflates the layout; everything below can
        // use the binding.
        setContentView(mainBinding.root)

        // Starts equal to the member login state and is cleared by the SIGNAL_LOGOUT event.
        SingletonData.hasPromotion = Utils.isMemberLoggedIn(dataStoreViewModel)

        // The application keeps this reference until onDestroy sets it back to null.
        BoriApplication.instance.mainActivity = this

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(BrazeUtils.getInAppMessageListener(this))

        selectFab = dataStoreViewModel.getString("KEY_GND_CD") ?: ""
        // Only "01" and "02" survive. Any other stored value, null included, becomes "" and is
        // written back; for example, a stored "03" leaves KEY_GND_CD as "".
        selectFab = when (selectFab) {
            "01" -> "01"
            "02" -> "02"
            else -> {
                dataStoreViewModel.setString("KEY_GND_CD", "")
                ""
            }
        }
        Log.e("user0001", "onCreate selectFab=$selectFab")
        AbxCommerce.viewHome()


        // Observers are registered before the favourite-brand request below. LiveData delivers the
        // latest value to each active observer, so the answer is received whenever it arrives.
        observeViewModel()

        val receivedIntent = intent
        val extras = receivedIntent.extras

        // list extras fall back to the values stored in prefs
        gnbList =
            receivedIntent.getIntentListData<ArrayList<GnbList>>("KEY_GNB")

        // The three popup lists stay local; the block after setClickListeners shows at most one
        // kind of them.
        val toastBigPopupList = receivedIntent.getIntentListData<ArrayList<PopupItem>>(
            "KEY_TOAST_BIG_POPUP"
        )

        val toastSmallPopupList = receivedIntent.getIntentListData<ArrayList<PopupItem>>(
            "KEY_TOAST_SMALL_POPUP"
        )

        val displayPopupList = receivedIntent.getIntentListData<ArrayList<PopupItem>>(
            "KEY_DISPLAY_POPUP"
        )

        liveBannerItems =
            receivedIntent.getIntentListData<ArrayList<LiveBannerItem>>("KEY_STRIP_BANNER")?.filterNotNull() // the splash sends null for a banner the template lacks

        lnbCategoryList = receivedIntent.getIntentListData<ArrayList<LnbItem>>(
            "KEY_LNB_CATEGORY"
        )

        lnbBannerList = receivedIntent.getIntentListData<ArrayList<LnbItem>>(
            "KEY_LNB_BANNER"
        )

        recommendBrandList = receivedIntent.getIntentListData<ArrayList<BrandItem>>(
            "KEY_LNB_RECOMMEND_BRAND"
        )

        lastTab = intent.getStringExtra("SIGNAL_TAB_MOVE")

        // Must be set before initView, where getFragment passes it to BestFragment; getEvent later
        // forwards it with SIGNAL_BEST.
        bestCategory = intent.getStringExtra("SIGNAL_BEST_CATEGORY")

        // ixmerio
        val ixmeRioUrl = intent.getStringExtra("KEY_SHOP_LIVE_URL") ?: ""
        // The consumed extras are removed from the activity's intent, so later reads of getIntent
        // find none of these lists.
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
        // SingletonData.searchText carries the campaign key to onWindowFocusChanged, which starts
        // the campaign when focus arrives. Without a URL or a campaignKey parameter it is "", and
        // nothing starts there.
        SingletonData.searchText = ixmeRioCampaignKey

        // Each GNB item with dispCtgrNo 32424 calls moveToTab for the gate page right at creation,
        // once per matching item, before any link extra is handled.
        gnbList?.forEach { gnb ->
            if (gnb.dispCtgrNo == "32424") {
                moveToTab("https://m.shop.example/home/gate")
            }
        }

        // A web link takes one of three routes. An ixmeRioPlayer link stores its campaignKey and
        // starts the player through Utils.initIxmeRio, one of the listed home paths becomes a tab
        // move, and anything else opens in a web activity with source home.
        webLink = extras?.getString("KEY_WEB_LINK") ?: ""
        if (webLink != null && webLink != "") {
            if (webLink.contains("ixmeRioPlayer")) {
                val webshopkey = Uri.parse(webLink).getQueryParameter("campaignKey")
                if (webshopkey != null) {
                    IxmeRioKeyValue.ixmeRioValue = webshopkey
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
                    // moveToTab runs once for each GNB item whose category number belongs to the
                    // matched path. When no item matches, the link is dropped without opening
                    // anything.
                    gnbList?.forEach { gnb ->
                        if (webLink.contains("https://m.shop.example/home/best") || webLink.contains("https://m.shop.example/home/best")) {
                            if (gnb.dispCtgrNo == "28698") {
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/deal") || webLink.contains("https://m.shop.example/home/deal")) {
                            if (gnb.dispCtgrNo == "29176") {
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/designer") || webLink.contains("https://m.shop.example/home/designer")) {
                            if (gnb.dispCtgrNo == "28966") {
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/gate") || webLink.contains("https://m.shop.example/home/gate")) {
                            if (gnb.dispCtgrNo == "32424" || gnb.dispCtgrNo == "35354") {
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.shop.example/home/exclusive") || webLink.contains("https://m.shop.example/home/exclusive")) {
                            if (gnb.dispCtgrNo == "29260") {
                                moveToTab(webLink)
                            }
                        }
                    }
                }
                //베스트, 특가 딜, 디자이너 카테고리 클릭 끝
            } else {
                Utils.startWebActivity(this, webLink, "", "", "home")
                Log.i("MainActivity", "onCreate pushWebLink=$webLink")
            }
            // Clearing the extra after handling means this link is not acted on again from the
            // same intent.
            receivedIntent.putExtra("KEY_WEB_LINK", "")
        } else {
            webLink = ""
        }

        deepLink = extras?.getString("KEY_DEEP_LINK") ?: ""
        Log.i("MainActivity", "onCreate deepLinkStr=$deepLink")
        // Deep links are routed the same way as web links but recognise more home paths. Both the
        // season4 and the exclusive paths look for dispCtgrNo 29260.
        if (deepLink.isNotEmpty()) {
            if (deepLink.contains("ixmeRioPlayer")) {
                val webshopkey = Uri.parse(deepLink).getQueryParameter("campaignKey")
                if (webshopkey != null) {
                    IxmeRioKeyValue.ixmeRioValue = webshopkey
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
                            if (gnb.dispCtgrNo == "28698") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/deal") || deepLink.contains("https://m.shop.example/home/deal")) {
                            if (gnb.dispCtgrNo == "29176") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/designer") || deepLink.contains("https://m.shop.example/home/designer")) {
                            if (gnb.dispCtgrNo == "28966") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/season1") || deepLink.contains("https://m.shop.example/home/season1")) {
                            if (gnb.dispCtgrNo == "28976") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/season4") || deepLink.contains("https://m.shop.example/home/season4")) {
                            if (gnb.dispCtgrNo == "29260") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/gift") || deepLink.contains("https://m.shop.example/home/gift")) {
                            if (gnb.dispCtgrNo == "28679") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/event") || deepLink.contains("https://m.shop.example/home/event")) {
                            if (gnb.dispCtgrNo == "28681") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/gate") || deepLink.contains("https://m.shop.example/home/gate")) {
                            if (gnb.dispCtgrNo == "32424" || gnb.dispCtgrNo == "35354") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/exclusive") || deepLink.contains("https://m.shop.example/home/exclusive")) {
                            if (gnb.dispCtgrNo == "29260") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/ticket") || deepLink.contains("https://m.shop.example/home/ticket")) {
                            if (gnb.dispCtgrNo == "31786") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/topclass") || deepLink.contains("https://m.shop.example/home/topclass")) {
                            if (gnb.dispCtgrNo == "28986") {
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.shop.example/home/plus") || deepLink.contains("https://m.shop.example/home/plus")) {
                            if (gnb.dispCtgrNo == "28708") {
                                moveToTab(deepLink)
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

        // KEY_KAKAO_LINK links skip all path matching and always open in a web activity with
        // source home.
        kakaoLink = extras?.getString("KEY_KAKAO_LINK") ?: ""
        Log.i("MainActivity", "onCreate kakaoLinkStr=$kakaoLink")
        if (kakaoLink.isNotEmpty()) {
            Utils.startWebActivity(this, kakaoLink, "", "", "home")
            Log.i("MainActivity", "onCreate kakaoLinkStr2=$kakaoLink")
            receivedIntent.putExtra("KEY_KAKAO_LINK", "")
        } else {
            kakaoLink = ""
        }

        // The answer comes back through favoriteBrandResultLive to onFavoriteBrandListResult,
        // which replaces the liked-brand data.
        if (Utils.isLoggedIn(dataStoreViewModel)) {
            mainViewModel.fetchFavoriteBrandList("0", 1000)
        }

        // searching records whether any GNB item has dispCtgrNo 29176. A null gnbList leaves it
        // unchanged, and onDestroy resets it to false.
        gnbList?.any { it.dispCtgrNo == "29176" }?.let {
            SingletonData.searching = it
        }

        // initView sets listFragment and the tabs. The click handlers wired next call into
        // listFragment, so a tap can reach it only after this line has run.
        initView()
        setClickListeners()

        // toast popup big or small 보여주기
        if (displayPopupList?.isNotEmpty() == true) {
            // Only one kind of popup is shown, in this order of priority: display popups, then the
            // big toast, then the small toast, each only when its list is non-empty.
            showPopupList(displayPopupList)
        } else if (toastBigPopupList?.isNotEmpty() == true) {
            showPopupListByType(toastBigPopupList, true)
        } else if (toastSmallPopupList?.isNotEmpty() == true) {
            showPopupListByType(toastSmallPopupList, false)
        }

        // The permission explanation appears whenever key_permission reads false; confirming it
        // calls onConfirm on this activity.
        if (!dataStoreViewModel.getBoolean("key_permission")) {
            DialogHelper.instance.showPermission(supportFragmentManager, this@MainActivity)
        }

        // Starting labels follow selectFab. For "", only efabList1 and efabList2 are set and
        // efabList3 keeps its layout text; "01" uses string resources and "02" uses literal
        // labels.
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
            // Each button gets its own handler, and each handler reads the label on its own button
            // before applying the shared mapping.
            efabList1.setOnSingleClickListener {
                onEfabFilterClick(this, efabList1)
            }

            efabList2.setOnSingleClickListener {
                onEfabList2Clicked(this, efabList2)
            }

            efabList3.setOnSingleClickListener {
                onEfabList3Clicked(this, efabList3)
            }



            // Sets environment to home; the try only reports a failure to CrashReporter, so
            // creation continues.
            try {
                BoriApplication.instance.environment = "home"
            } catch (e: Exception) {
                CrashReporter.reportException(e, "MainActivity FirebaseAnalytics Exception dsCode=${"home"}", e)
            }
        }

        // Second offset listener on the same app bar. It writes appBarOffset directly, the same
        // value that setAppBarOffset stores.
        mainBinding.layoutAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarOffset = verticalOffset
        })
    }

    /**
     * super.onDestroy runs first. Then the shared SingletonData lists and state and the player
     * data tied to this activity are released, and the application drops its reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        SingletonData.searching = false
        SingletonData.resetListsForActivity(this)
        SingletonData.resetAll(this)
        PlayerData.releaseActivity(this)
        BoriApplication.instance.mainActivity = null
    }

    /**
     * Only the intent parameter is read here; getIntent still returns the intent that created the
     * activity. A SIGNAL_TAB_MOVE value forwards to MainFullActivity with the same lists, and link
     * extras are routed afterwards, as in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lastTab = intent.getStringExtra("SIGNAL_TAB_MOVE")
        val signalBest = intent.getStringExtra("SIGNAL_BEST_CATEGORY")
        if (lastTab != null) {
            // This local intent shadows the parameter until the block ends, so the putExtra calls
            // inside target the MainFullActivity intent. After the block, intent again means the
            // received one.
            val intent = Intent(this, MainFullActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Unlike getEvent, this also accepts SIGNAL_GATE, SIGNAL_EXCLUSIVE and SIGNAL_PLP. An
            // unrecognised value still starts MainFullActivity, only without SIGNAL_TAB_MOVE.
            when (lastTab) {
                "SIGNAL_EVENT" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EVENT")
                }
                "SIGNAL_GATE" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GATE")
                }
                "SIGNAL_GIFT" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GIFT")
                }
                "SIGNAL_LUXURY" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_LUXURY")
                }
                "SIGNAL_OUTLET" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_OUTLET")
                }
                "SIGNAL_EXCLUSIVE" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EXCLUSIVE")
                }
                "SIGNAL_BEST" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")
                    if (signalBest != null) {
                        intent.putExtra("SIGNAL_BEST_CATEGORY", signalBest)
                    }
                }
                "SIGNAL_DEAL" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DEAL")
                }
                "SIGNAL_SEASON_1" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_SEASON_1")
                }
                "SIGNAL_SEASON_4" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_SEASON_4")
                }
                "SIGNAL_DESIGNER" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DESIGNER")
                }
                "SIGNAL_PLP" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
                }
            }
            val gnbListData : ArrayList<GnbList> = ArrayList()

            gnbList?.let { list ->
                for (i in list.indices) {
                    if (list[i].menuNm != "홈") {
                        gnbListData.add(list[i])
                    }
                }
            }

            // 200자를 넘는 JSON은 환경설정에 저장하고 번들에는 참조 키만 넣음
            val bundle = Bundle()
            // Same 200-character rule as in getEvent: longer JSON goes to prefs through
            // putBundleString, and the bundle holds only the "pref:" key.
            val json = Gson().toJson(gnbListData, object : TypeToken<ArrayList<GnbList>>() {}.type)
            if (json.length > 200) {
                putBundleString("KEY_GNB", "pref:$json")
                bundle.putString("KEY_GNB", "pref:KEY_GNB")
            } else {
                bundle.putString("KEY_GNB", json)
            }

            lnbBannerList?.let {
                val json = Gson().toJson(it, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_LNB_BANNER", "pref:$json")
                    bundle.putString("KEY_LNB_BANNER", "pref:KEY_LNB_BANNER")
                } else {
                    bundle.putString("KEY_LNB_BANNER", json)
                }
            }

            lnbCategoryList?.let {
                val json = Gson().toJson(it, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_LNB_CATEGORY", "pref:$json")
                    bundle.putString("KEY_LNB_CATEGORY", "pref:KEY_LNB_CATEGORY")
                } else {
                    bundle.putString("KEY_LNB_CATEGORY", json)
                }
            }

            recommendBrandList?.let {
                val json = Gson().toJson(it, object : TypeToken<ArrayList<BrandItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_LNB_RECOMMEND_BRAND", "pref:$json")
                    bundle.putString("KEY_LNB_RECOMMEND_BRAND", "pref:KEY_LNB_RECOMMEND_BRAND")
                } else {
                    bundle.putString("KEY_LNB_RECOMMEND_BRAND", json)
                }
            }

            liveBannerItems?.let {
                val json = Gson().toJson(it, object : TypeToken<List<LiveBannerItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_STRIP_BANNER", "pref:$json")
                    bundle.putString("KEY_STRIP_BANNER", "pref:KEY_STRIP_BANNER")
                } else {
                    bundle.putString("KEY_STRIP_BANNER", json)
                }
            }

            intent.putExtras(bundle)
            // As in getEvent, the deal tab opens only when some GNB item has dispCtgrNo 29176.
            // Otherwise an alert with deal_unavailable appears, and both of its buttons dismiss
            // it.
            if (lastTab == "SIGNAL_DEAL") {
                val dealGnbList = gnbList?.filter {
                    it.dispCtgrNo == "29176" //딜 카테고리 넘버
                }

                if (dealGnbList.isNullOrEmpty() || dealGnbList.isEmpty()) {

                    Utils.showAlertDialog(
                        this,
                        "",
                        getString(R.string.deal_unavailable),
                        getString(R.string.confirm),
                        { dialog, _ -> dialog.dismiss() },
                        "",
                        { dialog, _ -> dialog.dismiss() },
                        true
                    )
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        }

        deepLink = intent.getStringExtra("KEY_DEEP_LINK") ?: ""
        Log.d("MainActivity", "onNewIntent deepLinkStr=$deepLink")


        // Deep-link routing mirrors onCreate: player links set the campaign key, listed home paths
        // become tab moves through moveToTab, and other links open in a web activity.
        if (deepLink.isNotEmpty() && deepLink.length > 0) {

            if (deepLink.contains("ixmeRioPlayer")) {
                val uri = Uri.parse(deepLink)
                val value = uri.getQueryParameter("campaignKey")
                if (value != null) {
                    IxmeRioKeyValue.ixmeRioValue = value
                }
                Utils.initIxmeRio(context = this, dataStoreViewModel = dataStoreViewModel, webView = null)
            } else {
                if (deepLink.contains("https://m.mall.example/home/best") || deepLink.contains("https://m.mall.example/home/best")
                    || deepLink.contains("https://m.mall.example/home/deal") || deepLink.contains("https://m.mall.example/home/deal")
                    || deepLink.contains("https://m.mall.example/home/designer") || deepLink.contains("https://m.mall.example/home/designer")
                    || deepLink.contains("https://m.mall.example/home/season1") || deepLink.contains("https://m.mall.example/home/season1")
                    || deepLink.contains("https://m.mall.example/home/season4") || deepLink.contains("https://m.mall.example/home/season4")
                    || deepLink.contains("https://m.mall.example/home/gift") || deepLink.contains("https://m.mall.example/home/gift")
                    || deepLink.contains("https://m.mall.example/home/event") || deepLink.contains("https://m.mall.example/home/event")
                    || deepLink.contains("https://m.mall.example/home/gate") || deepLink.contains("https://m.mall.example/home/gate")
                    || deepLink.contains("https://m.mall.example/home/exclusive") || deepLink.contains("https://m.mall.example/home/exclusive")
                    || deepLink.contains("https://m.mall.example/home/ticket") || deepLink.contains("https://m.mall.example/home/ticket")
                    || deepLink.contains("https://m.mall.example/home/topclass") || deepLink.contains("https://m.mall.example/home/topclass")
                    || deepLink.contains("https://m.mall.example/home/plus") || deepLink.contains("https://m.mall.example/home/plus")) {

                    // The lambda parameter gnbList shadows the field, so inside the loop it is a
                    // single GNB item.
                    gnbList?.forEach { gnbList ->
                        if (deepLink.contains("https://m.mall.example/home/best") || deepLink.contains("https://m.mall.example/home/best")) {
                            if (gnbList.dispCtgrNo == "28698") { //베스트 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/deal") || deepLink.contains("https://m.mall.example/home/deal")) {
                            if (gnbList.dispCtgrNo == "29176") { //딜 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/designer") || deepLink.contains("https://m.mall.example/home/designer")) {
                            if (gnbList.dispCtgrNo == "28966") { //디자이너 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/season1") || deepLink.contains("https://m.mall.example/home/season1")) {
                            if (gnbList.dispCtgrNo == "28976") { //시즌1 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/season4") || deepLink.contains("https://m.mall.example/home/season4")) {
                            if (gnbList.dispCtgrNo == "29260") { //시즌4 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/gift") || deepLink.contains("https://m.mall.example/home/gift")) {
                            if (gnbList.dispCtgrNo == "28679") { //선물샵 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/event") || deepLink.contains("https://m.mall.example/home/event")) {
                            if (gnbList.dispCtgrNo == "28681") { //이벤트샵 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/gate") || deepLink.contains("https://m.mall.example/home/gate")) {
                            if (gnbList.dispCtgrNo == "32424" || gnbList.dispCtgrNo == "35354") { //게이트 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/exclusive") || deepLink.contains("https://m.mall.example/home/exclusive")) {
                            if (gnbList.dispCtgrNo == "29260") { //익스클루시브 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/ticket") || deepLink.contains("https://m.mall.example/home/ticket")) {
                            if (gnbList.dispCtgrNo == "31786") { //티켓샵 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/topclass") || deepLink.contains("https://m.mall.example/home/topclass")) {
                            if (gnbList.dispCtgrNo == "28986") { //탑클래스 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/plus") || deepLink.contains("https://m.mall.example/home/plus")) {
                            if (gnbList.dispCtgrNo == "28708") { //PLUS 카테고리 넘버
                                moveToTab(deepLink)
                            }
                        }
                    }

                } else {
                    Utils.startWebActivity(this, deepLink, "", "","home")
                    Log.d("MainActivity", "onNewIntent deepLinkStr2=$deepLink")
                }
            }
            intent.putExtra("KEY_DEEP_LINK", "")
        } else {
            deepLink = ""
        }

        // As in onCreate, KEY_KAKAO_LINK links always open in a web activity.
        kakaoLink = intent.getStringExtra("KEY_KAKAO_LINK") ?: ""
        Log.d("MainActivity", "onNewIntent kakaoLinkStr=$kakaoLink")
        if (kakaoLink.isNotEmpty() && kakaoLink.length > 0) {
            Utils.startWebActivity(this, kakaoLink, "", "","home")
            Log.d("MainActivity", "onNewIntent kakaoLinkStr2=$kakaoLink")
            intent.putExtra("KEY_KAKAO_LINK", "")
        } else {
            kakaoLink = ""
        }

        // Web links from a new intent recognise only the best, deal, designer and exclusive paths
        // as tab moves. Everything else apart from player links opens in a web activity.
        webLink = intent.getStringExtra("KEY_WEB_LINK") ?: ""
        if (!webLink.equals("")) {

            if (webLink.contains("ixmeRioPlayer")) {
                val uri = Uri.parse(webLink)
                val value = uri.getQueryParameter("campaignKey")
                if (value != null) {
                    IxmeRioKeyValue.ixmeRioValue = value
                }
                Utils.initIxmeRio(context = this, dataStoreViewModel = dataStoreViewModel, webView = null)
            } else {
                if (webLink.contains("https://m.mall.example/home/best") || webLink.contains("https://m.mall.example/home/best") || webLink.contains("https://m.mall.example/home/deal")
                    || webLink.contains("https://m.mall.example/home/deal") || webLink.contains("https://m.mall.example/home/designer") || webLink.contains("https://m.mall.example/home/designer")
                    || webLink.contains("https://m.mall.example/home/exclusive") || webLink.contains("https://m.mall.example/home/exclusive")
                ) {

                    gnbList?.forEach { gnbList ->
                        if (webLink.contains("https://m.mall.example/home/best") || webLink.contains("https://m.mall.example/home/best")) {
                            if (gnbList.dispCtgrNo == "28698") { //베스트 카테고리 넘버
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.mall.example/home/deal") || webLink.contains("https://m.mall.example/home/deal")) {
                            if (gnbList.dispCtgrNo == "29176") { //딜 카테고리 넘버
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.mall.example/home/designer") || webLink.contains("https://m.mall.example/home/designer")) {
                            if (gnbList.dispCtgrNo == "28966") { //디자이너 카테고리 넘버
                                moveToTab(webLink)
                            }
                        } else if (webLink.contains("https://m.mall.example/home/exclusive") || webLink.contains("https://m.mall.example/home/exclusive")) {
                            if (gnbList.dispCtgrNo == "29260") { //익스클루시브 카테고리 넘버
                                moveToTab(webLink)
                            }
                        }
                    }
                } else {
                    Utils.startWebActivity(this, webLink, "", "","home")
                    Log.d("MainActivity", "onCreate pushWebLink=$webLink")
                }
            }
            intent.putExtra("KEY_WEB_LINK", "")
        } else {
            webLink = ""
        }
    }

    /**
     * Stops auto-scroll while the screen is not in front; onResume may create a new job.
     */
    public override fun onPause() {
        super.onPause()
        autoScrollJob.cancel()
    }


    /**
     * Every resume resets the bottom menu to home, refreshes the cart badge, header banner and
     * recent-product button, syncs the gender filter again, restarts auto-scroll and checks the
     * push token again.
     */
    override fun onResume() {
        super.onResume()

        val b = mainBinding

        selectBottomMenu("home")

        val isLoggedIn = Utils.isMemberLoggedIn(dataStoreViewModel)
        if (isLoggedIn) {
            mainViewModel.fetchCartResponse()
        } else {
            b.includeAppbar.tvMainHeaderCartCount.visibility = View.GONE
        }
        updateHeaderBanner()

        // key_recent_product holds JSON whose imageUrl is URL-encoded UTF-8. Malformed JSON or a
        // missing imageUrl throws into the catch and leaves ciRecentProduct as it was.
        val cachedInfo = dataStoreViewModel.getString("key_recent_product")
        if (cachedInfo != null && cachedInfo.isNotEmpty()) {
            try {
                val rp = URLDecoder.decode(JSONObject(cachedInfo).getString("imageUrl"), "UTF-8")

                b.ciRecentProduct.visibility = View.VISIBLE
                b.ciRecentProduct.loadImage(rp)
                b.ciRecentProduct.setOnSingleClickListener {
                    onVisitedProductsClick(this@MainActivity, it)
                }

                // The bottom margin appears only while the top button is hidden, matching the rule
                // in updateScrollTopVisibility.
                if (b.cvTop.visibility == View.GONE) b.viewBottomMargin.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            b.ciRecentProduct.visibility = View.GONE
            b.viewBottomMargin.visibility = View.GONE
        }

        // Example: onCreate leaves "01" stored while gndCode starts as "". The first resume sees
        // the difference, puts the A1 label with n2 on efabList3, and tells listFragment "01".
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

            listFragment.changeGenderCode(gndCode)
        }

        // The job starts when listFragment is on page 0, or on another page when gs085IndexSecond
        // is 0. Otherwise the field keeps whatever job it held before.
        if (listFragment.pageIndex != 0) {
            if (listFragment.gs085IndexSecond == 0) scrollJobCreate()
        } else scrollJobCreate()

        // Each resume fetches the token, and its listener compares the notification setting with
        // the stored value through updateDevicePushEnable.
        requestFcmToken()
    }

    override fun onStart() {
        super.onStart()

        // Registration lasts from onStart to onStop, so getEvent receives no posts while the
        // activity is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Starts the campaign each time the window gains focus, as long as searchText is non-empty
        // and SingletonData.canceled is false.
        if (SingletonData.searchText.isNotEmpty()) {
            if (hasFocus) {
                if (!SingletonData.canceled) {
                    Utils.startIxmeRioCampaign(this, dataStoreViewModel, SingletonData.searchText)
                }
            }
        }
    }

    /**
     * When BoriApplication.linkActivity is set, the URL becomes an EventBus signal; otherwise
     * MainFullActivity starts with the lists and a SIGNAL_TAB_MOVE code. Checks run from top to
     * bottom and the first matching path wins. On the first route, a URL that matches no path
     * posts nothing.
     */
    fun moveToTab(url:String?) {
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

            // 홈 is left out here too, so every MainFullActivity launch gets the same GNB list.
            val sendList = ArrayList<GnbList>()
            for (item in gnbList ?: ArrayList()) {
                if (item.menuNm != "홈") {
                    sendList.add(item)
                }
            }

            val bundle = Bundle()

            // JSON longer than 200 characters is stored in preferences and only its key goes into the bundle
            val gson = Gson()
            val gnbListJson = gson.toJson(sendList, object : TypeToken<List<GnbList>>() {}.type)
            if (gnbListJson.length > 200) {
                putBundleString("KEY_GNB", "pref:$gnbListJson")
                bundle.putString("KEY_GNB", "pref:KEY_GNB")
            } else bundle.putString("KEY_GNB", gnbListJson)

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

            if (liveBannerItems != null) {
                val bannerJson = gson.toJson(liveBannerItems, object : TypeToken<List<LiveBannerItem>>() {}.type)
                if (bannerJson.length > 200) {
                    putBundleString("KEY_STRIP_BANNER", "pref:$bannerJson")
                    bundle.putString("KEY_STRIP_BANNER", "pref:KEY_STRIP_BANNER")
                } else bundle.putString("KEY_STRIP_BANNER", bannerJson)
            }

            intent.putExtras(bundle)

            // The codes follow the same order as the signals above. The last four branches also
            // accept a URL that contains the signal name itself, for example one containing
            // SIGNAL_TICKET.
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

            // Starts even when no path matched; in that case MainFullActivity gets the lists but
            // no SIGNAL_TAB_MOVE.
            startActivity(intent)
        }
    }

    /**
     * With the show flag false, efabList1 and efabList2 become visible at once, and tabs 1 and 2
     * also set labels. With true, a hide helper runs 500 ms later, the same delay animateEfabList
     * uses for its labels. Tab 1 sets efabList1 and efabList3 but leaves efabList2's label, and
     * tab 3 changes visibility only.
     */
    fun updateEfabs(mSmoothUpWhenShow: Boolean, index: Int) {
        when (index) {
            1 -> {
                if (!mSmoothUpWhenShow) {
                    mainBinding.efabList1.visibility = View.VISIBLE
                    mainBinding.efabList2.visibility = View.VISIBLE
                    mainBinding.efabList1.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.m2)
                    mainBinding.efabList1.text = "전체"
                    mainBinding.efabList3.foreground = null
                    mainBinding.efabList3.text = "여아"

                } else Handler(Looper.getMainLooper()).postDelayed({ hideEfabLists() }, 500)
            }

            2 -> {
                if (!mSmoothUpWhenShow) {
                    mainBinding.efabList1.visibility = View.VISIBLE
                    mainBinding.efabList2.visibility = View.VISIBLE
                    mainBinding.efabList1.foreground = null
                    mainBinding.efabList1.text = "전체"
                    mainBinding.efabList2.foreground = ContextCompat.getDrawable(this@MainActivity, R.drawable.n2)
                    mainBinding.efabList2.text = "남아"
                    mainBinding.efabList3.foreground = null
                    mainBinding.efabList3.text = "여아"

                } else Handler(Looper.getMainLooper()).postDelayed({ hideEfabList() }, 500)
            }

            3 -> {
                if (!mSmoothUpWhenShow) {
                    mainBinding.efabList1.visibility = View.VISIBLE
                    mainBinding.efabList2.visibility = View.VISIBLE

                } else Handler(Looper.getMainLooper()).postDelayed({ hideEfabListsAgain() }, 500)
            }
        }
    }

    /**
     * The flag is read first and flipped afterwards: the first call passes false to both helpers
     * and leaves the flag true, and the second passes true and leaves it false.
     */
    fun selectGndTab(index: Int) {
        updateEfabs(isDataLoaded, index)
        animateEfabList(isDataLoaded, index)
        isDataLoaded = !isDataLoaded
    }

    /**
     * The toast text comes from R.string.g. The reference is kept in exitToast, so handleAppExit
     * can cancel the long toast if it is still showing.
     */
    fun showExitToast() {
        val exitMessage = resources.getText(R.string.g)
        exitToast = Toast.makeText(this@MainActivity, exitMessage, Toast.LENGTH_LONG)
        exitToast?.show()
    }

    /**
     * Cases: (false, false) hides both slots and collapses flBannerStrip to zero height and zero
     * margins; (true, false) shows only the text strip; (false, true) shows only the FM039 image;
     * (true, true) shows both. Whenever hasFm039 is false, initLayout resets the toolbar
     * afterwards.
     */
    fun updateBannerStrip(hasBanner: Boolean, hasFm039: Boolean) {
        val bannerBinding = mainBinding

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
            // Only the height is restored; margins set to zero by an earlier hide stay at 0.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bannerBinding.includeAppbar.flBannerStrip.layoutParams = lp

            // 배너/FM039 가시성
            bannerBinding.includeAppbar.incBannerStrip.clBannerStrip.visibility = if (hasBanner) View.VISIBLE else View.GONE
            bannerBinding.includeAppbar.ivBannerStipFm039.visibility = if (hasFm039) View.VISIBLE else View.GONE
            bannerBinding.includeAppbar.flBannerStrip.visibility = View.VISIBLE
        }

        // FM039 이미지가 없을 때 레이아웃 조정
        if (!hasFm039) {
            initLayout()
        }
    }
}
