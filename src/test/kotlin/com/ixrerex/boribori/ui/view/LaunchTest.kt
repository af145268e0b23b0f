package com.ixrerex.boribori.ui.view

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.DialogDisplayPopupBinding
import com.ixrerex.boribori.databinding.DialogPermissionPopupBinding
import com.ixrerex.boribori.databinding.FragmentListBinding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.dialog.DisplayPopupDialogFragment
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.ui.view.notice.NoticeActivity
import com.google.android.material.tabs.TabLayout
import com.ixrerex.boribori.ui.view.navigation.NavigationFragment
import com.ixrerex.boribori.ui.view.navigation.adapter.BrandRvAdapter
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbCategoryFragment
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbEventFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration

/** The launch flow and the home screen: from the launcher through the splash to MainActivity, on the replacement API server. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var server: ApiServer
    private val started = mutableListOf<Activity>()

    /** The GNB menus in the server's data, less home (which the list below the tabs shows). */
    private val serverTabs = JsonParser.parseString(File(ApiServer.DATA_FILE).readText()).asJsonObject["gnbList"].asJsonArray
        .map { it.asJsonObject["menuNm"].asString }.filter { it != "홈" }

    @Before
    fun startServer() {
        server = ApiServer.startForApp()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @After
    fun stopServer() {
        // Lets the app's queued DataStore writes finish: each runs its update on the caller's (main) thread, and one left
        // waiting for the looper when the test ends would hold up every later write in this JVM (the store is static).
        val flushed = CoroutineScope(Dispatchers.IO).async { app.dataStoreRepository.getString("KEY_GND_CD").let { app.dataStoreRepository.putString("KEY_GND_CD", it ?: "") } }
        settleUntil { flushed.isCompleted.takeIf { it } }
        server.stop()
        FirebaseRemoteConfig.getInstance().reset()
    }

    @Test
    fun launcherReachesHomeWithTheServersTabsHomeListAndPopup() {
        val main = launch()
        assertTrue(started.first() is SplashActivity && started.first().isFinishing)
        assertEquals(serverTabs, texts(main.mainBinding.tabMain, R.id.tv_tab_title))
        val list = FragmentListBinding.bind(main.listFragment.requireView()).rvList
        assertTrue(list.adapter!!.itemCount > 0)
        // the template's notice popup (BM_FM_027), handed on by the splash
        assertTrue(main.supportFragmentManager.fragments.any { it is DisplayPopupDialogFragment })
    }

    @Test
    fun anEmptyAppIconValueInRemoteConfigStillReachesHome() {
        FirebaseRemoteConfig.getInstance().setRemoteValue("app_icon_info", "")
        launch()
        assertTrue(started.first() is SplashActivity && started.first().isFinishing)
    }

    @Test
    fun aServiceCheckValueThatIsNoJsonInRemoteConfigStillReachesHome() {
        FirebaseRemoteConfig.getInstance().setRemoteValue("service_check", "maintenance")
        launch()
        assertTrue(started.first() is SplashActivity && started.first().isFinishing)
    }

    @Test
    fun aGnbTabOpensTheFullScreenOnThatTabWhoseTabsSwitchPages() {
        val main = launch()
        val event = serverTabs.indexOf("이벤트")
        tabView(main.mainBinding.tabMain, event).performClick()
        val full = settleUntil { started.last() as? MainFullActivity }
        assertEquals(event, full.mainBinding.mainVp.currentItem)
        assertTrue(pageFragment(full, event) is LnbEventFragment)
        tabView(full.mainBinding.tabMain, 0).performClick()
        settle(500)
        assertEquals(0, full.mainBinding.mainVp.currentItem)
    }

    @Test
    fun theCategoryMenuOpensTheDrawerWithTheServersCategoriesAndBackClosesIt() {
        val main = launch()
        main.mainBinding.includeLayoutBottomNavigation.icNavigationCategory.clBottomMenu.performClick()
        settle(1000)
        val drawer = main.supportFragmentManager.findFragmentById(R.id.n1) as NavigationFragment
        val category = drawer.childFragmentManager.fragments.single() as LnbCategoryFragment
        val groups = category.requireView().findViewById<RecyclerView>(R.id.rv_detail_category)
        // the server's two category groups (BM_BF_041) and its banner buttons (BM_BF_042), the first group on screen
        assertEquals(3, groups.adapter!!.itemCount)
        assertTrue(texts(groups).containsAll(listOf("Fashion", "Clothes", "Outerwear", "Shoes")))
        main.onBackPressedDispatcher.onBackPressed()
        settle(500)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.n1))
        assertFalse(main.isFinishing)
    }

    @Test
    fun theDrawersBrandTabListsTheServersBrandsUnderTheirInitials() {
        val main = launch()
        // the tabbed drawer that DialogHelper opens (the home screen's category menu opens NavigationFragment instead)
        val drawer = DialogHelper.instance.showNavigation(main.supportFragmentManager, null, null, null, null)
        settle(500)
        drawer.requireView().findViewById<TabLayout>(R.id.tl_lnb).getTabAt(1)!!.select()
        settle(2000)
        val brands = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.rv_brand)
        val adapter = brands.adapter as BrandRvAdapter
        val rows = (0 until adapter.itemCount).map { p ->
            texts(adapter.createViewHolder(brands, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView)
        }
        // Little Bear reads 리틀베어: the row right under the ㄹ header of the Korean index
        assertEquals(adapter.getHeaderPosition("ㄹ") + 1, rows.indexOfFirst { "Little Bear" in it })
    }

    @Test
    fun theHeadersSearchCartAndNoticeButtonsOpenTheirScreens() {
        login()
        val header = launch().mainBinding.includeAppbar
        header.ivMainHeaderSearch.performClick()
        settleUntil { started.last() as? SearchActivity }
        header.ivMainHeaderCart.performClick()
        assertEquals("https://m.shop.example/cart", settleUntil { started.last() as? WebActivity }.intent.getStringExtra("WebActivity"))
        // the notice box is for members only (a guest gets the login prompt instead)
        header.ivMainHeaderNotice.performClick()
        settleUntil { started.last() as? NoticeActivity }
    }

    @Test
    fun theBottomMenusBrandLikeAndMyPageOpenTheirWebPages() {
        val nav = launch().mainBinding.includeLayoutBottomNavigation
        val pages = listOf(nav.icNavigationBrand, nav.icNavigationLike, nav.icNavigationMyPage).map { menu ->
            val before = started.size
            menu.clBottomMenu.performClick()
            settleUntil { started.drop(before).lastOrNull() as? WebActivity }.intent.getStringExtra("WebActivity")
        }
        assertEquals(listOf("https://m.shop.example/brand/", "https://m.shop.example/mypage/favorite", "https://m.shop.example/mypage"), pages)
    }

    @Test
    fun theCartBadgeShowsTheMembersCartCount() {
        login() // Mina has two products in her cart
        val badge = launch().mainBinding.includeAppbar.tvMainHeaderCartCount
        settleUntil { badge.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("2", badge.text.toString())
    }

    @Test
    fun aGenderButtonStoresItsCodeAndRefetchesTheHomeTemplateForIt() {
        val main = launch()
        // the best sellers of the home template as the list last received them
        val templateBest = {
            (main.listFragment.mainViewModel.templateDetailResultLive.value?.data)?.data?.cornerList?.firstOrNull { it.dispCornerCd == "BM_GS_057" }
                ?.cornerGroupList?.firstOrNull()?.cornerContentList?.firstOrNull()?.detailList?.map { it.productSummary.prdNm }
        }
        // all genders first: the boys' sneakers sell third best
        assertTrue("Sneakers" in settleUntil(templateBest))
        // the folded FAB reads 여아 (girls, code 02)
        assertEquals(main.getString(R.string.W3), main.mainBinding.efabList3.text.toString())
        main.mainBinding.efabList3.performClick()
        assertTrue("Flower dress" in settleUntil { templateBest()?.takeIf { "Sneakers" !in it } })
        assertEquals("02", runBlocking { app.dataStoreRepository.getString("KEY_GND_CD") })
    }

    @Test
    fun theTemplatesPopupClosedForTodayStaysAwayOnTheNextStart() {
        val first = launch()
        val popup = first.supportFragmentManager.fragments.single { it is DisplayPopupDialogFragment }
        DialogDisplayPopupBinding.bind(popup.requireView()).tvPopupTodayClose.performClick()
        settleUntil { runBlocking { app.dataStoreRepository.getLong("key_close_popup") }.takeIf { it != 0L } }
        settle(500)
        assertTrue(first.supportFragmentManager.fragments.none { it is DisplayPopupDialogFragment })
        val second = launch()
        assertTrue(second !== first && second.supportFragmentManager.fragments.none { it is DisplayPopupDialogFragment })
    }

    @Test
    fun thePermissionPromptAsksForNotificationsOnceConfirmed() {
        val main = launch()
        val prompt = main.supportFragmentManager.fragments.single { it is PermissionDialogFragment }
        DialogPermissionPopupBinding.bind(prompt.requireView()).tvPermissionOk.performClick()
        settleUntil { true.takeIf { runBlocking { app.dataStoreRepository.getBoolean("key_permission") } == true } }
        settle(500)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(main.supportFragmentManager.fragments.none { it is PermissionDialogFragment })
    }

    /** A member with auto-login on, as the app stores one at login (the splash signs her in again). */
    private fun login() = runBlocking {
        app.dataStoreRepository.putString("key_user_data", """{"memNo":"1001","userId":"mina","jwt":"jwt-mina-1001","loginYn":1,"isAutoLogin":true}""")
    }

    /** Starts the launcher's activity and follows the app until MainActivity shows. */
    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val before = started.size
        start(intent)
        return settleUntil { started.drop(before).firstOrNull { it is MainActivity } as? MainActivity }
    }

    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        started += Robolectric.buildActivity(Class.forName(info.targetActivity ?: info.name) as Class<out Activity>, intent).setup().get()
    }

    /** Runs the main looper in step with real time (the API server answers on its own threads), starting the activities the app asks for. */
    private fun settle(ms: Long) = repeat((ms / 50).toInt()) { step() }

    private fun <T> settleUntil(what: () -> T?): T {
        repeat(200) { what()?.let { return it }; step() }
        return what()!!
    }

    private fun step() {
        looper.idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName == app.packageName) start(next)
        }
    }

    private fun tabView(tabs: ViewGroup, index: Int): View = tabs.findViewById<ViewGroup>(R.id.main_tab_container).getChildAt(index)

    private fun pageFragment(full: MainFullActivity, index: Int) = full.supportFragmentManager.findFragmentByTag("f$index")

    /** The texts of the views with [id] (or of every TextView) under [root], in order. */
    private fun texts(root: View, id: Int = 0): List<String> = when {
        root is TextView && (id == 0 || root.id == id) -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), id) }
        else -> emptyList()
    }
}
