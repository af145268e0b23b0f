package com.ixrerex.boribori.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfoResponse
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.CartResponse
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.PushResponse
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.databinding.ActivityMainBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.ui.view.navigation.NavigationFragment
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import java.util.ArrayList

@AndroidEntryPoint
class MainActivity : BaseFullActivity(), PermissionDialogFragment.PermissionDialogListener {

    /**
     * Starts false so the first load is treated as not yet done.
     */
    private var isDataLoaded = false
    private lateinit var autoScrollJob: Job
    private var lastTab: String? = null

    // GNB, LNB 리스트 및 추천 브랜드 정보
    private var bestCategory: String? = null
    private var gnbList: ArrayList<GnbList>? = null
    private var lnbCategoryList: ArrayList<LnbItem>? = null
    private var lnbBannerList: ArrayList<LnbItem>? = null
    private var recommendBrandList: ArrayList<BrandItem>? = null

    /**
     * Holds the time of the previous back press, used by the back-exit logic; 0 means no press
     * yet.
     */
    private var lastBackPressTime: Long = 0
    var exitToast: Toast? = null

    // Firebase Analytics 클릭 이벤트 로깅용
    private var firebaseAnalytics: FirebaseAnalytics? = null
    
    // 리스트형 ViewPager용 변수
    lateinit var displayAdapter: DisplayVpAdapter
    lateinit var listFragment: ListFragment

    /**
     * Updated by setAppBarOffset; 0 matches the fully expanded app bar.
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
        mainViewModel.cart.observe(this) { handleCartResult(this, it) }

        // pushType리스트 받아오기
        mainViewModel.pushResultLive.observe(this) { handlePushResult(it) }

        // Push알람 세부 설정안내
        mainViewModel.alarmInfoResult3.observe(this) { handlePushSettingResult(it) }

        // 유저 선호 브랜드 API GET Response
        mainViewModel.favoriteBrandResultLive.observe(this) { onFavoriteBrand(it) }
    }

    companion object {

        // 최근 본 상품 플로팅 버튼 클릭 시 처리
        fun onVisitedProductsClick(activity: MainActivity, view: View) {
            // The web page opens before any logging, so a logging failure never stops navigation.
            Utils.startWebActivity(activity, "https://m.shop.example/mypage/latest-views", "", "", "home")

            // Firebase Analytics 클릭 이벤트 로깅
            try {
                val bundle = Bundle().apply {
                    putString("click_location", "home")

                    putString("click_label", "visited_products")

                    // 파트너 ID가 없으면 기본값 사용
                    val mnmCode = BoriApplication.getInstance().mnmCode
                    // An absent or empty partner code is logged under the fixed fallback value, so
                    // the partner_id parameter is never blank.
                    putString(
                        "partner_id", if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode
                    )

                    putString("platform_type", "Mobile_Android")
                }

                // Logging is skipped silently when firebaseAnalytics is still null; the safe call
                // means no event and no exception.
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
                Utils.setLocalDBClickEvent(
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
            // The variants differ only in which label efabList3 shows and which selected
            // background it takes; the other two buttons get no foreground and the remaining
            // labels.
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            val binding = this.binding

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
            when (result) {
                is NetworkResult.Success -> {
                    Log.d(
                        "dev0417", "MainActivity setApiResponse getAppEndPopupResponse Success"
                    )

                    // A popup is shown only when the response carries data; a null body or null
                    // data falls through to handleAppExit, the same as an error response.
                    if ((result.data as TemplateResponse?)?.data != null) {
                        val templateLiveData = (result.data as TemplateResponse).data!!
                        // Only the first corner is shown; an empty cornerList throws here, since a
                        // non-null data is the only thing checked before indexing.
                        val templateLiveData2 = templateLiveData.cornerList[0]
                        val fragmentManager = activity.supportFragmentManager

                        DialogHelper.showCornerPopup(
                            fragmentManager,
                            templateLiveData2,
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
                    // On any error from the end-popup request the app still proceeds to exit, so a
                    // failed network call never blocks leaving the app.
                    activity.handleAppExit()
                }

                is NetworkResult.Loading -> {
                    // Loading only logs; the exit path waits for a Success or Error result.
                    Log.d("dev0417", "MainActivity setApiResponse getAppEndPopupResponse Loading")
                }
            }
        }

        // 장바구니 응답 받아서 수량 적용 함수
        private fun handleCartResult(activity: MainActivity, result: NetworkResult<*>) {
            when (result) {
                is NetworkResult.Success -> {
                    var cartCount = 0

                    // 수량 정보가 없으면 0
                    val cartData = (result.data as CartResponse?)?.data
                    // The badge count stays 0 when the response or its data is null, so a failed
                    // parse hides the badge instead of keeping a stale number.
                    if (cartData != null) {
                        cartCount = cartData.count
                    }

                    Log.d("dev0417", "MainActivity setApiResponse cartResponse Success cartCount=$cartCount")

                    // A count of zero hides the badge entirely rather than showing "0"; a missing
                    // cart body also lands here because cartCount starts at 0.
                    if (cartCount != 0) {
                        activity.binding.includeAppbar.tvMainHeaderCartCount.text =
                            cartCount.toString()
                        activity.binding.includeAppbar.tvMainHeaderCartCount.visibility =
                            View.VISIBLE
                    } else {
                        activity.binding.includeAppbar.tvMainHeaderCartCount.visibility =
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

        private fun setAppBarOffset(
            activity: MainActivity,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            // Stores the latest vertical offset from the app bar; appBarLayout is not used.
            activity.appBarOffset = verticalOffset
        }

        private fun MainActivity.inflateBinding(): ActivityMainBinding {
            return ActivityMainBinding.inflate(layoutInflater)
        }

        private fun handlePushResult(result: NetworkResult<*>) {
            when (result) {
                is NetworkResult.Success -> {
                    Log.i("MainActivity", "pushResponse SUCCESS")
                    val pushResponse = result.data as PushResponse?
                    if (pushResponse != null) {
                        Log.i("MainActivity", "pushResponse SUCCESS, response response.data.data: ${pushResponse.data}")
                        // isNullOrEmpty guards the loop, so the !! below cannot throw.
                        if (!pushResponse.data.isNullOrEmpty()) {
                            for (push in pushResponse.data!!) {
                                Log.i("MainActivity", "pushResponse SUCCESS, push: $push")
                                Log.i(
                                    "MainActivity", "pushResponse SUCCESS, " + "push type: ${push.pushType}, " + "title: ${push.title}, " + "isOpened: ${push.isopen}"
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

        private fun handlePushSettingResult(result: NetworkResult<*>) {
            when (result) {
                is NetworkResult.Success -> {
                    Log.i("MainActivity", "putPushResponseV2 Success")
                    Log.i("MainActivity", "putPushResponseV2 Success, response: " + result.data)

                    // AlarmInfoDto 객체(data) 가져오기
                    val alarmInfoDto = (result.data as AlarmInfoResponse?)?.data

                    // Nothing is logged when the response or its data is null.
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

        private fun resetCollapsingToolbar(binding: ActivityMainBinding) {
            binding.apply {
                // AppBarLayout.LayoutParams를 사용하는 경우
                (collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.let { params ->
                    params.scrollFlags = 0 // 스크롤 플래그 해제
                    // Reassigning layoutParams is what makes the cleared scrollFlags take effect;
                    // changing the object alone does not relayout.
                    collapsingToolbar.layoutParams = params
                    collapsingToolbar.requestLayout()

                    // 스크롤 플래그 다시 설정
                    collapsingToolbar.post {
                        // The flags are restored in a post so they apply after the layout pass
                        // with flags cleared; 13 is the combined scrollFlags bit value passed to
                        // setToolbarScrollFlags.
                        setToolbarScrollFlags(binding, 13)
                    }
                }
                // These requests run whether or not the cast succeeded, so the containers relayout
                // even when collapsingToolbar is not inside an AppBarLayout.
                toolbar.requestLayout()
                collapsingToolbar.requestLayout()
                layoutAppbar.requestLayout()
                coordinatorLayoutContainer.requestLayout()
            }
        }

        private fun setToolbarScrollFlags(binding: ActivityMainBinding, flags: Int) {
            // layoutParams가 AppBarLayout.LayoutParams인지 확인
            (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.let { params ->
                params.scrollFlags = flags // 스크롤 플래그 설정
                // Flags are only applied when the params are AppBarLayout.LayoutParams; any other
                // parent leaves the toolbar unchanged apart from the relayout.
                binding.collapsingToolbar.layoutParams = params
            }
            binding.collapsingToolbar.requestLayout() // 레이아웃 다시 그리기
        }

        private fun cancelDialog(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    /**
     * Enabled from creation, so this callback intercepts every back press until it is disabled.
     */
    protected val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While a NavigationFragment fills fragment_container, back only pops that back stack;
            // the exit handling in handleBackPress runs only otherwise.
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) is NavigationFragment) {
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
     * Animations are loaded on first use and then reused, so each is inflated at most once per
     * activity instance.
     */
    val fadeInAnimation by lazy { loadFadeInAnimation() }

    // 페이드아웃 애니메이션
    val fadeOutAnimation by lazy { loadFadeOutAnimation() }

    // 슬라이드 애니메이션
    val slideAnimation by lazy { loadSlideAnimation() }

    private var gndCode: String = ""
    /**
     * Starts as an empty list rather than null, so reads before any banner load see no items.
     */
    private var liveBannerItems: List<LiveBannerItem>? = ArrayList()

    // 바인딩은 처음 사용할 때 inflate
    val binding by lazy { inflateBinding() }

    var webLink: String = ""
    var deepLink: String = ""
    var kakaoLink: String = ""

    /**
     * Starts true to match the app bar's initial expanded layout.
     */
    private var isAppBarExpanded = true // 초기는 확장 상태 플래그

}
