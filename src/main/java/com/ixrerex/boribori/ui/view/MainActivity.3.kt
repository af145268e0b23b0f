package com.ixrerex.boribori.ui.view

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.databinding.ActivityMainBinding
import com.ixrerex.boribori.databinding.ItemBottomMenuBinding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.ui.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.ui.viewmodel.MainViewModel
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbEventFragment
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.clearBundlePrefs
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.syncBeforeExit
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PermissionDialogFragment.PermissionDialogListener {

    val mainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    var lnbBannerList: ArrayList<LnbItem>? = null
    var recommendBrandList: ArrayList<BrandItem>? = null
    val fadeOutAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.f) }
    private val fadeInAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.g) }

    //전시 이미지 DisplayVpAdapter
    lateinit var displayAdapter: DisplayVpAdapter
    //list ListFragment
    lateinit var listFragment: ListFragment
    private var branch_No: String = ""
    private var gndCode: String = ""
    //구글 애널리틱스
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var isAppBarExpanded = false
    lateinit var autoScrollJob: Job
    private var lastBackPressTime: Long = 0L
    private var exitToast: Toast? = null
    
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    
    private val notificationPermissionLauncher:
            ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun getBinding(): ViewBinding = mainBinding

    private fun initLayout() {
        val binding = mainBinding
        // Posted so the collapsing toolbar is reset after the app bar has been laid out and has
        // real dimensions.
        binding.layoutAppbar.post { resetCollapsingToolbar(binding) }
    }
    
    /**
     * Every 1500 ms while the app bar is expanded, scrolls back to the top and re-expands the bar
     * when the content has not moved further down or sits within 100 px of the top.
     */
    fun scrollJobCreate() {
        autoScrollJob = lifecycleScope.launch(Dispatchers.Main) {
            var previousScrollY = mainBinding.nestedScrollView.scrollY
            while (isActive) {
                delay(1500)
                if (isAppBarExpanded) {
                    val currentScrollY = mainBinding.nestedScrollView.scrollY

                    // 스크롤 없거나, 가만 있거나 작을 때 리셋 트리거
                    val shouldForceReset = currentScrollY <= previousScrollY || currentScrollY < 100

                    if (shouldForceReset) {
                        // Posted so the scroll and expand run after the current layout pass rather
                        // than mid-frame.
                        mainBinding.nestedScrollView.post {
                            mainBinding.nestedScrollView.smoothScrollTo(0, 0)
                            mainBinding.layoutAppbar.setExpanded(true, true)
                        }
                    } else {
                        // The baseline only advances on downward movement, so a later scroll back
                        // up is measured against the deepest position seen.
                        previousScrollY = currentScrollY
                    }
                }
            }
        }
    }

    // Starts the auto scroll while the app bar is not fully collapsed and stops it once it is
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // totalScrollRange + verticalOffset is 0 only when the bar is fully collapsed, e.g. range
        // 300 and offset -300; any smaller offset counts as expanded.
        if (appBarLayout.totalScrollRange + verticalOffset == 0) {
            // The flag guards against cancelling or launching twice, since this callback fires on
            // every pixel of offset change; autoScrollJob is lateinit, so the collapsed branch
            // must not run before a job was ever created.
            if (isAppBarExpanded) {
                isAppBarExpanded = false
                autoScrollJob.cancel()
            }
        } else if (!isAppBarExpanded) {
            isAppBarExpanded = true
            scrollJobCreate()
        }
    }

    private fun animateEfabList(isShow: Boolean, selectedTab: Int) {
        // Tabs other than 1, 2 and 3 start no animation at all.
        when (selectedTab) {
            1 -> {
                if (!isShow) {
                    mainBinding.efabList1.startAnimation(fadeOutAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(showAnimationList1)
                    mainBinding.efabList2.startAnimation(showAnimation)
                    val handler = Handler(Looper.getMainLooper())
                    // Only the codes "", "01" and "02" schedule a label update; any other code
                    // leaves the labels as they are.
                    val runnable = if (gndCode == "") {
                        Runnable { setFabLabelsVariantA(this@MainActivity) }
                    } else if (gndCode == "01") {
                        Runnable { setFabLabelsVariantB(this@MainActivity) }
                    } else if (gndCode == "02") {
                        Runnable { setFabLabelsVariantC(this@MainActivity) }
                    } else {
                        null
                    }
                    if (runnable != null) {
                        // Delayed 500 ms so the labels change after the show animations have
                        // started.
                        handler.postDelayed(runnable, 500L)
                    }
                }
            }
            2 -> {
                if (!isShow) {
                    mainBinding.efabList1.startAnimation(fadeOutAnimation)
                    mainBinding.efabList2.startAnimation(fadeOutAnimation)
                } else {
                    mainBinding.efabList1.startAnimation(showAnimationList1)
                    mainBinding.efabList2.startAnimation(showAnimation)
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = if (gndCode == "") {
                        Runnable { setFabLabelsVariantD(this@MainActivity) }
                    } else if (gndCode == "01") {
                        Runnable { setFabLabelsVariantE(this@MainActivity) }
                    } else if (gndCode == "02") {
                        Runnable { setFabLabelsVariantF(this@MainActivity) }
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
                    mainBinding.efabList1.startAnimation(showAnimationList1)
                    mainBinding.efabList2.startAnimation(showAnimation)
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = if (gndCode == "") {
                        Runnable { setFabLabelsVariantG(this@MainActivity) }
                    } else if (gndCode == "01") {
                        Runnable { setFabLabelsVariantH(this@MainActivity) }
                    } else if (gndCode == "02") {
                        Runnable { setFabLabelsVariantI(this@MainActivity) }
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
        mainViewModel.fetchMainData()

    }

    private fun hideEfabLists() {
        mainBinding.efabList1.visibility = View.GONE
        mainBinding.efabList2.visibility = View.GONE
    }

    private fun hideEfabListsAgain() {
        mainBinding.efabList1.visibility = View.GONE
        mainBinding.efabList2.visibility = View.GONE
    }

    private fun onEfabList2Clicked(binding: ActivityMainBinding, view: View) {
        val selectedText = binding.efabList2.text

        // Text that matches none of the three labels leaves gndCode unchanged and no tab is
        // selected.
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

        // Only a change against the stored code expands the bar, re-filters the list and clears
        // the shared singleton state; re-selecting the current code just rewrites the same
        // preference.
        val isDsCode =
            dataStoreViewModel.getPreference("KEY_GND_CD")
        if (isDsCode != gndCode) {
            mainBinding.layoutAppbar.setExpanded(true)
            listFragment.applyFabSelection(gndCode)
            clearSingletonData()
            SingletonData.resetState()
        }
        dataStoreViewModel.setPreference(
            "KEY_GND_CD",
            gndCode
        )
    }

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
            dataStoreViewModel.getPreference("KEY_GND_CD")
        if (isDsCode != gndCode) {
            mainBinding.layoutAppbar.setExpanded(true)
            listFragment.applyFabSelection(gndCode)
            clearSingletonData()
            SingletonData.resetState()
        }

        dataStoreViewModel.setPreference(
            "KEY_GND_CD",
            gndCode
        )
    }

    private fun handleBackPress() {
        // A first press, or one more than 3500 ms after the last, only arms the exit and shows the
        // toast; e.g. a press at t=1000 then t=4000 exits, a second press at t=5000 instead of
        // 4000 would re-arm.
        if (System.currentTimeMillis() > lastBackPressTime + 3500) {
            lastBackPressTime = System.currentTimeMillis()
            showExitToast()
            return
        }
        // Reached only within 3500 ms of the armed press, so the exit toast is cancelled before
        // bundle prefs are cleared, the exit state is synced and the whole task affinity is
        // finished.
        if (System.currentTimeMillis() <= lastBackPressTime + 3500) {
            exitToast?.cancel()
            clearBundlePrefs()
            syncBeforeExit(SingletonData.exitState)
            finish()
            finishAffinity()
        }
    }

    private fun bindBottomMenuItem(
        itemBinding: ItemBottomMenuBinding,
        labelResId: Int,
        iconResId: Int
    ) {
        itemBinding.textBottomMenu.setText(labelResId)
        itemBinding.imageBottomMenu.setBackgroundResource(iconResId)
    }

    /**
     * From Android 13 (TIRAMISU) on, only the notification permission is requested; older versions
     * ask for camera and storage instead. Both result callbacks ignore the outcome.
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
     * Sends an alarm update only for logged-in members whose current notification setting differs
     * from the stored "1"/"0"; a missing stored value counts as disabled.
     */
    private fun updateDevicePushEnable(pushToken: String?) {
        val savedPermissionStatus = dataStoreViewModel.getPreference("Key_device_push_enable")
        val enable = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val enableCode = if (enable) "1" else "0"

        if (Utils.isMemberLoggedIn(dataStoreViewModel)) {
            dataStoreViewModel.getUserData()?.let { data ->
                val gson = Gson()
                val userResult = gson.fromJson(data, UserData::class.java)
                var isEnableChanged = false
                val oldState = savedPermissionStatus == "1"
                if (enable != oldState) {
                    isEnableChanged = true
                }

                // The new state is stored before the request is sent, so a failed send is not
                // retried by a later call with the same setting.
                if (isEnableChanged) {
                    dataStoreViewModel.setPreference(
                        "Key_device_push_enable",
                        if (enable) "1" else "0"
                    )
                    val deviceModelId = Utils.getDeviceModelId(this)
                    Log.d("MainActivity", "setDevicePushEnable, pushToken: $pushToken")
                    val appVersion = Utils.getAppVersionName(this)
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
                    mainViewModel.sendAlarmInfo(
                        alarmData,
                        ""
                    )
                }
            }
        }
    }

    // Returns the view type of the first live banner whose display period includes now
    private fun getActiveBannerCode(bannerList: List<LiveBannerItem>?): String {
        // A null or empty list, or no banner currently in its period, yields "DEFAULT".
        if (bannerList.isNullOrEmpty()) return "DEFAULT"

        val now = Date()

        val primaryBanner = bannerList.firstOrNull { it.viewType == "BM_FM_032" }
        // An absent banner or date is parsed from an empty string; the null check on the banner
        // keeps that result from deciding the outcome.
        val primaryStart = Utils.parseDate(primaryBanner?.startDate ?: "", "yyyy-MM-dd HH:mm:ss")
        val primaryEnd = Utils.parseDate(primaryBanner?.endDate ?: "", "yyyy-MM-dd HH:mm:ss")
        // Both bounds are exclusive: a banner is inactive at exactly its start or end time.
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

    fun setClickListeners() {
        val binding = mainBinding
        val includeAppbar = binding.includeAppbar
        // Header and bottom menu buttons use the single-click listener to swallow repeated taps;
        // the logo uses a plain listener.
        includeAppbar.ivMainHeaderNotice.setOnSingleClickListener { onNoticeButtonClick(this, it) }
        includeAppbar.ivMainHeaderLogo.setOnClickListener { onLogoClick(this, it) }
        includeAppbar.ivMainHeaderSearch.setOnSingleClickListener { onSearchClick(this, it) }
        includeAppbar.ivMainHeaderCart.setOnSingleClickListener { onCartClick(this, it) }

        val bottomNavigation = binding.includeLayoutBottomNavigation
        bottomNavigation.icNavigationCategory.clBottomMenu.setOnSingleClickListener {
            onCategoryMenuClick(this, bottomNavigation, it)
        }
        bottomNavigation.icNavigationBrand.clBottomMenu.setOnSingleClickListener {
            onBrandMenuClick(this, bottomNavigation, it)
        }
        bottomNavigation.icNavigationHome.clBottomMenu.setOnSingleClickListener {
            onHomeMenuClick(this, bottomNavigation, it)
        }
        bottomNavigation.icNavigationLike.clBottomMenu.setOnSingleClickListener {
            onLikeMenuClick(this, bottomNavigation, it)
        }
        bottomNavigation.icNavigationMyPage.clBottomMenu.setOnSingleClickListener {
            onMyPageMenuClick(this, bottomNavigation, it)
        }
    }

    /**
     * Four category numbers map to dedicated fragments; every other category falls back to
     * ListFragment.
     */
    fun getFragment(gnb: GnbList): Fragment {
        when (gnb.dispCtgrNo) {
            "28681" -> return LnbEventFragment.newInstance(gnb.dispCtgrNo, gnb.dispCtgrNm, gnb.dispCtgrSeq)
            "28698" -> return BestFragment.newInstance(gnb.dispCtgrNm, gnb.dispCtgrSeq)
            "32424" -> return InAppFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, gnb.dispCtgrNm, gnb.dispCtgrSeq)
            "35354" -> return InAppFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, gnb.dispCtgrNm, gnb.dispCtgrSeq)
        }
        Log.d(
            MainActivity::class.java.name,
            "MainActivity getFragment, dispCtgrNo: ${gnb.dispCtgrNo}, mcTmpltNo: ${gnb.mcTmpltNo}"
        )
        return ListFragment.newInstance(gnb.dispCtgrNo, gnb.mcTmpltNo, gnb.dispCtgrNm, gnb.dispCtgrSeq)
    }

    fun requestFcmToken() {
        // The task may complete unsuccessfully; onFcmTokenReceived receives the task as is.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onFcmTokenReceived(this, task)
        }
    }

    companion object {
        private fun onDialogNoOp(dialog: DialogInterface, which: Int) {
        }

        private fun onDialogCancelClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}
