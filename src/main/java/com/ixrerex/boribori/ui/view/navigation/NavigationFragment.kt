/*
 * Shows a navigation screen that hosts a category child fragment above a five-tab bottom bar.
 * newInstance serializes the three lists to JSON in the arguments, and onViewCreated parses them
 * back and passes them to the child. Long JSON travels another way: it is stored through
 * putBundleString, and the bundle carries only a "pref:" marker. The bottom bar is drawn once in
 * setupView and re-highlighted on every resume. Its click handlers open web pages or close the
 * screen, and each logs to Firebase Analytics and Utils.sendClickEvent. Closing removes whatever
 * fragment sits in fl_navigation_container of the activity's manager, falling back to popping its
 * back stack.
 */
package com.ixrerex.boribori.ui.view.navigation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.FragmentNavigationBinding
import com.ixrerex.boribori.databinding.ItemBottomMenuBinding
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.base.BaseFragment
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbCategoryFragment
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.getBundleString
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD
import org.greenrobot.eventbus.EventBus

class NavigationFragment :
    BaseFragment<FragmentNavigationBinding>(FragmentNavigationBinding::inflate),
    LnbCategoryFragment.NavigationListener {
    /**
     * Built anew in every onViewCreated, so it always refers to the instance made for the current
     * view, not to one the child manager may have restored.
     */
    private lateinit var categoryFragment: LnbCategoryFragment

    // 현재 표시 중인 하위 Fragment
    private var currentFragment: Fragment? = null
    /**
     * Filled in onViewCreated; the click handlers call it with ?. so they do nothing if it is
     * still null.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Scoped to the activity, so this is the same MainViewModel instance the host activity and its
     * other fragments get.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Set only by newInstance, outside the arguments bundle. A fragment the system re-creates
     * after process death is built without newInstance, so this stays null and sendClickEvent
     * receives null.
     */
    private var dataStoreViewModel: DataStoreViewModel? = null

    /**
     * These three hold the lists parsed from the arguments; each stays null when its key is
     * absent, the arguments are null, or parsing fails.
     */
    private var categoryList: ArrayList<LnbItem>? = null
    private var bannerData: ArrayList<LnbItem>? = null
    private var gnbList: ArrayList<GnbList>? = null

    /**
     * Pops the activity's back stack; the child fragment is given a separate anonymous listener,
     * not this implementation.
     */
    override fun onNavigationRequested() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("state_save", true)
    }

    /**
     * The order matters: lists are parsed first, then the child is built from them, then the back
     * callback is registered, and the bottom bar is drawn last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Each key is resolved the same way. A non-null value without the "pref:" prefix is inline
        // JSON and is used as is. A value starting with "pref:" is only a marker, so the real JSON
        // is read back with getBundleString and the stored "pref:" prefix is stripped. A missing
        // key also falls back to getBundleString. For example, a bundle value "pref:category_list"
        // leads to reading the stored "pref:[...]" and keeping "[...]".
        arguments?.let {
            // 긴 목록은 Prefs에 저장되고 번들에는 "pref:" 접두어 값만 전달됨
            var categoryJson = it.getString(CATEGORY_LIST) ?: getBundleString(CATEGORY_LIST, "").removePrefix("pref:")
            // Catches the marker case: the inline value is not JSON but "pref:" plus the key name,
            // so it must be replaced by the stored text.
            if (categoryJson.startsWith("pref:")) {
                categoryJson = getBundleString(CATEGORY_LIST, "").removePrefix("pref:")
            }
            if (categoryJson.isNotEmpty()) {
                logD("ldh", "getListData(key: $CATEGORY_LIST) is not Empty")
            }
            // Parse errors are caught inside runCatching and sent to Crashlytics with the key
            // name, then getOrNull leaves categoryList null instead of crashing the view setup.
            categoryList = kotlin.runCatching {
                Gson().fromJson<ArrayList<LnbItem>>(categoryJson, object : TypeToken<ArrayList<LnbItem>>() {}.type)
            }.onFailure { e ->
                FirebaseCrashlytics.getInstance().log("Bundle.getListData() Gson().fromJson error. key is $CATEGORY_LIST")
                FirebaseCrashlytics.getInstance().recordException(e)
            }.getOrNull()

            // Same resolution as the category list, for the banner list.
            var bannerJson = it.getString(BANNER_LIST) ?: getBundleString(BANNER_LIST, "").removePrefix("pref:")
            if (bannerJson.startsWith("pref:")) {
                bannerJson = getBundleString(BANNER_LIST, "").removePrefix("pref:")
            }
            if (bannerJson.isNotEmpty()) {
                logD("ldh", "getListData(key: $BANNER_LIST) is not Empty")
            }
            bannerData = kotlin.runCatching {
                Gson().fromJson<ArrayList<LnbItem>>(bannerJson, object : TypeToken<ArrayList<LnbItem>>() {}.type)
            }.onFailure { e ->
                FirebaseCrashlytics.getInstance().log("Bundle.getListData() Gson().fromJson error. key is $BANNER_LIST")
                FirebaseCrashlytics.getInstance().recordException(e)
            }.getOrNull()

            // Same resolution again, parsed as GnbList items instead of LnbItem.
            var gnbJson = it.getString(GNB_LIST) ?: getBundleString(GNB_LIST, "").removePrefix("pref:")
            if (gnbJson.startsWith("pref:")) {
                gnbJson = getBundleString(GNB_LIST, "").removePrefix("pref:")
            }
            if (gnbJson.isNotEmpty()) {
                logD("ldh", "getListData(key: $GNB_LIST) is not Empty")
            }
            gnbList = kotlin.runCatching {
                Gson().fromJson<ArrayList<GnbList>>(gnbJson, object : TypeToken<ArrayList<GnbList>>() {}.type)
            }.onFailure { e ->
                FirebaseCrashlytics.getInstance().log("Bundle.getListData() Gson().fromJson error. key is $GNB_LIST")
                FirebaseCrashlytics.getInstance().recordException(e)
            }.getOrNull()
        }

        // The child gets possibly-null lists, so it must cope with any of them missing.
        categoryFragment =
            LnbCategoryFragment.newInstance(categoryList, bannerData, gnbList, object : LnbCategoryFragment.NavigationListener {
            // Closes the whole navigation screen by removing the fragment found in
            // fl_navigation_container of the activity's fragment manager. All four animation ids
            // are 0, so the removal has no transition.
            override fun onNavigationRequested() {
                requireActivity().let { activity ->
                    val supportFragmentManager = activity.supportFragmentManager
                    val fragment = supportFragmentManager.findFragmentById(
                        R.id.fl_navigation_container
                    )
                    // If no fragment is in the container, fragment!! throws a
                    // NullPointerException. That, or a commit failure, is caught, and the fallback
                    // pops the activity back stack instead. commitNowAllowingStateLoss runs the
                    // removal at once, even after state was saved.
                    kotlin.runCatching {
                        supportFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(
                                0, 0, 0, 0
                            )
                            .remove(fragment!!)
                            .commitNowAllowingStateLoss()
                    }.onFailure {
                        activity.supportFragmentManager.popBackStack()
                    }
                }
            }
        })

        // On a first creation the child is added under the tag "category". After recreation the
        // child fragment manager restores its own child, so adding again would stack a second
        // copy; only the field is set then.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_fragment_container, categoryFragment, CATEGORY)
                .commit()
            currentFragment = categoryFragment
        } else {
            currentFragment = categoryFragment
        }

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // cannot fire for a later screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@NavigationFragment.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With a null name and flag 1 (POP_BACK_STACK_INCLUSIVE), this pops every
                    // entry on the parent manager's back stack, not just the top one.
                    this@NavigationFragment.parentFragmentManager.popBackStack(null, 1)
                }
            })

        setupView()
    }

    /**
     * Re-highlights the category tab on each resume. For example, after Brand highlights "brand"
     * and opens a web page, returning here resets the bar to category.
     */
    override fun onResume() {
        super.onResume()
        setSelectedBottomMenu(CATEGORY)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The string posted depends on whether BoriApplication holds a mainFullActivity reference;
        // subscribers on the default EventBus decide what each signal does.
        EventBus.getDefault().post(
            if (BoriApplication.INSTANCE.mainFullActivity != null) {
                "SIGNAL_STRIP_BANNER_MAIN_FULL"
            } else {
                "SIGNAL_STRIP_BANNER_MAIN"
            }
        )
    }

    // 뷰 초기 설정 함수
    private fun setupView() {
        // The bar's labels and icons must be set before setListeners, because the handlers only
        // swap icons on an already drawn bar.
        binding.tvTitle.text = getString(R.string.category_ko)
        initBottomMenu()
        setListeners()
    }

    // 하단 탭 UI 초기화
    private fun initBottomMenu() {
        // Draws every tab in its unselected state; setSelectedBottomMenu then highlights one.
        BottomMenu.entries.forEach { menu ->
            val bottomMenuBinding = when (menu) {
                BottomMenu.CATEGORY -> binding.includeBottomNavigation.icNavigationCategory
                BottomMenu.BRAND -> binding.includeBottomNavigation.icNavigationBrand
                BottomMenu.HOME -> binding.includeBottomNavigation.icNavigationHome
                BottomMenu.LIKE -> binding.includeBottomNavigation.icNavigationLike
                BottomMenu.MY -> binding.includeBottomNavigation.icNavigationMyPage
            }
            setBottomMenu(bottomMenuBinding, menu.labelResId, menu.iconResId)
        }
    }

    // 선택된 탭에 따라 하단 메뉴 아이콘 상태를 변경하는 함수
    private fun setSelectedBottomMenu(selectedKey: String) {
        // Redraws all five tabs each time, so a tab selected earlier falls back to its normal
        // icon. A selectedKey that matches no enum key leaves every tab unselected.
        BottomMenu.entries.forEach { menu ->
            val bottomMenuBinding = when (menu) {
                BottomMenu.CATEGORY -> binding.includeBottomNavigation.icNavigationCategory
                BottomMenu.BRAND -> binding.includeBottomNavigation.icNavigationBrand
                BottomMenu.HOME -> binding.includeBottomNavigation.icNavigationHome
                BottomMenu.LIKE -> binding.includeBottomNavigation.icNavigationLike
                BottomMenu.MY -> binding.includeBottomNavigation.icNavigationMyPage
            }
            // For example, selectedKey "brand" gives BRAND its _selected drawable and the other
            // four their normal ones. CATEGORY lists the same drawable for both states, so its
            // icon looks the same selected or not.
            val iconResId =
                if (menu.key == selectedKey) menu.selectedIconResId else menu.iconResId
            setBottomMenu(bottomMenuBinding, menu.labelResId, iconResId)
        }
    }

    // 하단 메뉴 아이템의 텍스트와 아이콘 설정 함수
    private fun setBottomMenu(view: ItemBottomMenuBinding, textRes: Int, iconRes: Int) {
        view.textBottomMenu.setText(textRes)
        // The icon is applied as the view's background, not its image source.
        view.imageBottomMenu.setBackgroundResource(iconRes)
    }

    // 메뉴 아이템 클릭 리스너 설정 함수
    private fun setListeners() {
        // Every tracked tab logs in two separate try blocks, so a failure in Firebase Analytics
        // does not stop the local click event, and neither failure stops the click handler.
        binding.includeBottomNavigation.apply {
            icNavigationCategory.clBottomMenu.setOnSingleClickListener {
                setSelectedBottomMenu(CATEGORY)
                Utils.animateButtonPress(icNavigationCategory.imageBottomMenu)

                // Firebase Analytics 로깅
                try {
                    // The click_index values follow tab order: Category "1", Home "3", Like "4",
                    // Mypage "5".
                    val bundle = Bundle()
                    bundle.putString("click_location", "Bottom")
                    bundle.putString("click_label", "Category")
                    bundle.putString("click_index", "1")
                    // partner_id falls back to "b_hybrid_m" when mnmCode is null or empty.
                    bundle.putString(
                        "partner_id",
                        BoriApplication.INSTANCE.mnmCode.takeUnless { it.isNullOrEmpty() } ?: "b_hybrid_m"
                    )
                    bundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_navigation", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment FirebaseAnalytics click_label=CATEGORY Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // 로컬 DB 클릭 이벤트 저장
                try {
                    // Assigned before the call because the same field is read again as
                    // sendClickEvent's last argument, so this event carries "home".
                    BoriApplication.INSTANCE.environment = "home"
                    Utils.sendClickEvent(
                        requireActivity(),
                        "click_navigation",
                        "",
                        "",
                        "",
                        "",
                        "Bottom",
                        "Category",
                        "1",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.INSTANCE.linkKey,
                        BoriApplication.INSTANCE.environment
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment setLocalDBClickEvent FirebaseAnalytics Category Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Brand only highlights its tab and opens a web page; it logs nothing to analytics or
            // sendClickEvent.
            icNavigationBrand.clBottomMenu.setOnSingleClickListener {
                setSelectedBottomMenu("brand")
                Utils.animateButtonPress(icNavigationBrand.imageBottomMenu)
                // The page opens in a separate activity, so onResume later resets the highlight to
                // category.
                Utils.startWebActivity(
                    context = this@NavigationFragment.requireContext(),
                    url = "https://m.shop.example/brand/",
                    title = "",
                    slotName = "",
                    dsCode = "home"
                )
            }

            icNavigationHome.clBottomMenu.setOnSingleClickListener {
                setSelectedBottomMenu("home")
                Utils.animateButtonPress(icNavigationHome.imageBottomMenu)

                // The fragment in fl_navigation_container is looked up before logging, and the
                // removal below uses that reference.
                val activity = requireActivity()
                val supportFragmentManager = activity.supportFragmentManager
                val fragment = supportFragmentManager.findFragmentById(
                    R.id.fl_navigation_container
                )

                // Firebase Analytics 로깅
                try {
                    val bundle = Bundle()
                    bundle.putString("click_location", "Bottom")
                    bundle.putString("click_label", "Home")
                    bundle.putString("click_index", "3")
                    bundle.putString(
                        "partner_id",
                        BoriApplication.INSTANCE.mnmCode.takeUnless { it.isNullOrEmpty() } ?: "b_hybrid_m"
                    )
                    bundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_navigation", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment FirebaseAnalytics click_label=HOME Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // 로컬 DB 클릭 이벤트 저장
                try {
                    // Unlike the Category, Like and Mypage handlers, this one does not set
                    // environment first, so it passes whatever value the field already holds.
                    Utils.sendClickEvent(
                        requireActivity(), "click_navigation", "", "", "", "", "Bottom", "Home", "3",
                        "", "", "", "", "", "",
                        dataStoreViewModel, mainViewModel,
                        BoriApplication.INSTANCE.linkKey,
                        BoriApplication.INSTANCE.environment
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment setLocalDBClickEvent FirebaseAnalytics Home Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // Same close path as the child listener: remove without animation, or pop the back
                // stack if the fragment is null or the commit throws.
                kotlin.runCatching {
                    supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            0, 0, 0, 0
                        )
                        .remove(fragment!!)
                        .commitNowAllowingStateLoss()
                }.onFailure {
                    activity.supportFragmentManager.popBackStack()
                }

                // When the host is MainFullActivity, closing the navigation screen also finishes
                // that activity; any exception from finish is swallowed by runCatching.
                if (activity is MainFullActivity) {
                    kotlin.runCatching {
                        activity.finish()
                    }
                }
            }

            // Like opens its web page first and then logs, while Category and Home log without
            // opening a page.
            icNavigationLike.clBottomMenu.setOnSingleClickListener {
                setSelectedBottomMenu("like")
                Utils.animateButtonPress(icNavigationLike.imageBottomMenu)
                Utils.startWebActivity(
                    context = requireContext(),
                    url = "https://m.shop.example/mypage/favorite",
                    title = "",
                    slotName = "",
                    dsCode = "home"
                )

                // Firebase Analytics 로깅
                try {
                    val bundle = Bundle()
                    bundle.putString("click_location", "Bottom")
                    bundle.putString("click_label", "Like")
                    bundle.putString("click_index", "4")
                    bundle.putString(
                        "partner_id",
                        BoriApplication.INSTANCE.mnmCode.takeUnless { it.isNullOrEmpty() } ?: "b_hybrid_m"
                    )
                    bundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_navigation", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment FirebaseAnalytics click_label=LIKE Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // 로컬 DB 클릭 이벤트 저장
                try {
                    BoriApplication.INSTANCE.environment = "home"
                    Utils.sendClickEvent(
                        requireActivity(),
                        "click_navigation",
                        "",
                        "",
                        "",
                        "",
                        "Bottom",
                        "Like",
                        "4",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.INSTANCE.linkKey,
                        BoriApplication.INSTANCE.environment
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment setLocalDBClickEvent FirebaseAnalytics Like Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Same order as Like: open the web page, then log with click_index "5".
            icNavigationMyPage.clBottomMenu.setOnSingleClickListener {
                setSelectedBottomMenu("my")
                Utils.animateButtonPress(icNavigationMyPage.imageBottomMenu)
                Utils.startWebActivity(
                    context = requireContext(),
                    url = "https://m.shop.example/mypage",
                    title = "",
                    slotName = "",
                    dsCode = "home"
                )

                // Firebase Analytics 로깅
                try {
                    val bundle = Bundle()
                    bundle.putString("click_location", "Bottom")
                    bundle.putString("click_label", "Mypage")
                    bundle.putString("click_index", "5")
                    bundle.putString(
                        "partner_id",
                        BoriApplication.INSTANCE.mnmCode.takeUnless { it.isNullOrEmpty() } ?: "b_hybrid_m"
                    )
                    bundle.putString("platform_type", "Mobile_Android")
                    firebaseAnalytics?.logEvent("click_navigation", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment FirebaseAnalytics click_label=MYPAGE Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // 로컬 DB 클릭 이벤트 저장
                try {
                    BoriApplication.INSTANCE.environment = "home"
                    Utils.sendClickEvent(
                        requireActivity(),
                        "click_navigation",
                        "",
                        "",
                        "",
                        "",
                        "Bottom",
                        "Mypage",
                        "5",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.INSTANCE.linkKey,
                        BoriApplication.INSTANCE.environment
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("NavigationFragment setLocalDBClickEvent FirebaseAnalytics Mypage Exception")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    // 하단 메뉴 상태 정의
    private enum class BottomMenu(
        val key: String,
        @get:StringRes val labelResId: Int,
        @get:DrawableRes val iconResId: Int,
        @get:DrawableRes val selectedIconResId: Int
    ) {
        /**
         * Each entry is key, label, normal icon, selected icon; the key is what
         * setSelectedBottomMenu compares against the string it receives.
         */
        CATEGORY(
            "category",
            R.string.category,
            R.drawable.ic_navigation_category,
            R.drawable.ic_navigation_category
        ),
        BRAND(
            "brand",
            R.string.brand_en,
            R.drawable.ic_navigation_brand,
            R.drawable.ic_navigation_brand_selected
        ),
        HOME(
            "home",
            R.string.home,
            R.drawable.ic_navigation_home,
            R.drawable.ic_navigation_home_selected
        ),
        LIKE(
            "like",
            R.string.like,
            R.drawable.ic_navigation_like,
            R.drawable.ic_navigation_like_selected
        ),
        MY(
            "my",
            R.string.my_page,
            R.drawable.ic_navigation_mypage,
            R.drawable.ic_navigation_mypage_selected
        )
    }

    companion object {
        // Fragment 상태 키 정의
        private const val CATEGORY = "category"
        private const val BRAND = "branc"
        /**
         * Argument keys; the same strings are also the names used with putBundleString and
         * getBundleString.
         */
        private const val CATEGORY_LIST = "category_list"
        private const val BANNER_LIST = "banner_list"
        private const val GNB_LIST = "gnb_list"

        /**
         * Builds the fragment with its lists encoded as JSON in the arguments; a null list adds no
         * key at all.
         */
        fun newInstance(categoryList: ArrayList<LnbItem>?, bannerList: ArrayList<LnbItem>?, gnbList: ArrayList<GnbList>?, dataStoreViewModel: DataStoreViewModel?) =
            NavigationFragment().apply {
                val bundle = Bundle()
                // Encoded with the same TypeToken that onViewCreated uses to parse, so the element
                // types match on both sides.
                categoryList?.let { list ->
                    val gson = Gson().toJson(list, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                    // JSON longer than 200 characters is stored through putBundleString with a
                    // "pref:" prefix, and the bundle gets only "pref:category_list". For example,
                    // 250 characters go to storage and 150 characters stay inline.
                    if ((gson.length) > 200) {
                        putBundleString(CATEGORY_LIST, "pref:$gson")
                        bundle.putString(CATEGORY_LIST, "pref:$CATEGORY_LIST")
                    } else {
                        bundle.putString(CATEGORY_LIST, gson)
                    }
                }
                bannerList?.let { list ->
                    val gson = Gson().toJson(list, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                    if ((gson.length) > 200) {
                        putBundleString(BANNER_LIST, "pref:$gson")
                        bundle.putString(BANNER_LIST, "pref:$BANNER_LIST")
                    } else {
                        bundle.putString(BANNER_LIST, gson)
                    }
                }
                gnbList?.let { gList ->
                    val gson = Gson().toJson(gList, object : TypeToken<ArrayList<GnbList>>() {}.type)
                    if ((gson.length) > 200) {
                        putBundleString(GNB_LIST, "pref:$gson")
                        bundle.putString(GNB_LIST, "pref:$GNB_LIST")
                    } else {
                        bundle.putString(GNB_LIST, gson)
                    }
                }
                // Arguments are saved and restored by the framework, so the lists can still be
                // rebuilt after the fragment is re-created.
                arguments = bundle
                // Set directly on the instance, so unlike the lists it is not restored when the
                // fragment is re-created.
                this.dataStoreViewModel = dataStoreViewModel
            }
    }
}
