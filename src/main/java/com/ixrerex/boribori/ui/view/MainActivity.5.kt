package com.ixrerex.boribori.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.loadImageWithCallback
import com.ixrerex.boribori.util.setClickAction
import com.ixrerex.boribori.util.show
import com.ixderex.common.ext.gone
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class MainActivity : BaseActivity(), PermissionDialogFragment.PermissionDialogListener {

    lateinit var job: Job
    var textValue: String? = null
    var lnbItems: ArrayList<LnbItem>? = null
    var subLnbItems: ArrayList<LnbItem>? = null
    var lastTime: Long = 0
    var firebaseAnalytics: FirebaseAnalytics? = null
    lateinit var displayVpAdapter: DisplayVpAdapter
    var index: Int = 0
    private val mainViewModel by viewModels<MainViewModel>()
    var currentText: String = ""
    private val dataStoreViewModel by viewModels<DataStoreViewModel>()
    var liveBannerItems: List<LiveBannerItem>? = null

    /**
     * Each branch sets all five tabs so exactly one shows its "on" icon; the category tab always
     * gets the same drawable, so it has no selected look. An unknown menu value updates nothing.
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

    fun updateHeaderBanner() {
        val appbar = mainBinding.includeAppbar
        
        // Null or empty banner data hides both strip variants and returns early, so no later
        // branch has to guard against a missing list.
        if (liveBannerItems.isNullOrEmpty()) {
             updateBannerStrip(false, false)
             return
        }

        // Only the three codes below are handled; any other value from getActiveBannerCode falls
        // through the when with no branch, so the strip is left exactly as the previous call set
        // it.
        val code = getActiveBannerCode(liveBannerItems)
        when (code) {
            // BM_FM_039 배너
            "BM_FM_039" -> {
                // 헤더 높이를 WRAP_CONTENT로 설정
                appbar.clMainHeaderContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                
                appbar.flBannerStrip.visibility = View.VISIBLE
                
                // The active code only picks the branch; the item itself is looked up again by
                // viewType, and if no item carries that type the strip is hidden rather than left
                // half-populated.
                val fm039 = liveBannerItems?.find { it.viewType == "BM_FM_039" }
                if (fm039 != null) {
                    // The second flag is true only when an image URL is present, so an item with a
                    // null or empty URL still takes this branch but shows no image strip.
                    updateBannerStrip(false, !fm039.imageUrl.isNullOrEmpty())
                    
                    // A null URL skips the load and the callback, so onAppBarToggled is not called
                    // for this banner; an empty string still reaches the loader.
                    fm039.imageUrl?.let { url ->
                        // 화면 너비, 높이 45dp로 이미지 로드
                        appbar.ivBannerStipFm039.loadImageWithCallback(
                            url,
                            Utils.getScreenWidth(this),
                            Utils.dpToPx(this, 45f)
                        ){ isShow ->
                            onAppBarToggled(this, isShow)
                        }
                    }
                    
                    // The click action is bound whether or not an image URL exists, so the view
                    // stays clickable even when nothing was loaded into it.
                    appbar.ivBannerStipFm039.setClickAction { view ->
                        onLiveBannerSecondClick(this, fm039, view)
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
                    // Here the first flag is set and the second cleared, the reverse of the
                    // BM_FM_039 case, so only the text-style strip is shown.
                    updateBannerStrip(true, false)
                    incBanner.show()
                    
                    // 아이콘 설정 (58x20 고정)
                    incBanner.ivImage.apply {
                        // Layout params are rebuilt on every call, so sizes set elsewhere for this
                        // icon are replaced each time the banner updates.
                        layoutParams = LinearLayout.LayoutParams(
                            Utils.dpToPx(this@MainActivity, 58f),
                            Utils.dpToPx(this@MainActivity, 20f)
                        ).apply {
                            marginEnd = Utils.dpToPx(this@MainActivity, 6f) // 아이콘과 텍스트 간격 6
                        }
                        // Blank counts as missing here (isNullOrBlank), unlike the BM_FM_039
                        // check, which uses isNullOrEmpty, so a whitespace-only URL hides the
                        // icon.
                        isVisible = !fm032.imageUrl.isNullOrBlank()
                    }
                    // The load runs only when the icon is visible, so a blank URL never reaches
                    // loadImage.
                    if (incBanner.ivImage.isVisible) {
                        incBanner.ivImage.loadImage(fm032.imageUrl)
                    }
                    
                    // 텍스트 설정
                    incBanner.tvTitle.apply {
                        // Zero width with weight 1 lets the title take all the space left after
                        // the 58dp icon and its 6dp margin, e.g. a 360dp-wide row leaves 296dp for
                        // text.
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            weight = 1f
                        }
                        // An empty title is hidden, but the text is still assigned, so a later
                        // visibility change would show that empty value.
                        isVisible = !fm032.textCont.isNullOrBlank()
                        text = fm032.textCont
                        // The font is looked up from resources on every update;
                        // ResourcesCompat.getFont returns it synchronously here.
                        typeface = ResourcesCompat.getFont(this@MainActivity, R.font.banner_title_font)
                    }
                    
                    // 서브 텍스트 숨김
                    incBanner.tvSubTitle.gone()
                    
                    // The click is bound to the whole strip container rather than the icon or
                    // title, so a tap anywhere in the strip opens the banner.
                    incBanner.clBannerStrip.setClickAction { 
                        onLiveBannerClick(this, fm032, it)
                    }
                } else {
                    updateBannerStrip(false, false)
                }
            }
            
            // 배너 없음
            "DEFAULT" -> {
                // DEFAULT hides both strip variants explicitly; any code outside the three listed
                // changes nothing.
                updateBannerStrip(false, false)
            }
        }
    }

}
