package com.ixrerex.boribori

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.util.SPLASH_IMAGE_FILE
import com.ixrerex.boribori.util.isWithinPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ProcessLifecycleOwner
import com.braze.BrazeActivityLifecycleCallbackListener
import com.google.gson.Gson
import com.ixderex.common.CommonUtils
import com.ixrerex.boribori.data.model.BestBrand
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BestReview
import com.ixrerex.boribori.data.model.BestSellingBrandInfoList
import com.ixrerex.boribori.data.model.BrandInfoList
import com.ixrerex.boribori.data.model.BrandProductList
import com.ixrerex.boribori.data.model.CartProduct
import com.ixrerex.boribori.data.model.CategoryBestProductList
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.PopularKeywordProductList
import com.ixrerex.boribori.data.model.RecommendProductDTO
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.RecommendHomeItem
import com.ixrerex.boribori.data.repository.DataStoreRepository
import com.ixrerex.boribori.data.repository.PrefsRepository
import com.ixrerex.boribori.databinding.DialogLoadingBinding
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.ui.view.WebActivity
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: the Hilt root, the one instance that screens, holders and utils reach through the companion, and
 * the tracking context (page codes, partner code, session) that the analytics calls read.
 */
@HiltAndroidApp(Application::class)
class BoriApplication : Hilt_BoriApplication() {

    /**
     * Hilt injects both fields during super.onCreate(). Reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataStoreRepository: DataStoreRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    /** Current page code ("home", "search", a tab code): the `now` of the analytics events. */
    var environment: String = ""

    /** The page the user came from: the `ref` of the analytics events. */
    var linkKey: String = ""

    /** Partner (affiliate) code of the link the app was opened with. */
    var mnmCode: String? = null

    /** Session id, made at launch. */
    var channel: String = ""
    var instanceId: String = ""

    /** Advertising id ("" when ad tracking is limited). */
    var userKey: String = ""
    var accessToken: String? = null
    var lpInfo: String? = null
    var isLNBExist: Boolean = false
    var dataReady: Boolean = false

    var gnbList: ArrayList<GnbList>? = null

    /** The activity last resumed. */
    var lastActivity: Activity? = null

    /** The full-screen tab activity, while it is open: links open in it instead of the home screen. */
    var linkActivity: Activity? = null
    /**
     * Each of these is cleared in onActivityDestroyed, so no reference outlives its activity.
     */
    var mainActivity: Activity? = null
    var splashActivity: Activity? = null
    var mainFullActivity: Activity? = null

    /** Best brands of the BF_037 corner (searches/bestBrand/); null until fetched. */
    var bestBrands: List<BestBrand>? = null

    /** Best reviews of the CM_012 corner (searches/bestReviews/); null until fetched. */
    var bestReviews: List<BestReview>? = null

    /** Best-selling brands of the FM_025 corners on tabs other than 28680, 28708 and 28679; null until fetched. */
    var bestSellingBrands: ArrayList<BestSellingBrandInfoList>? = null
    /** FM_025 best-selling brands of tab 28680. */
    var bestSellingBrandsAlt: ArrayList<BestSellingBrandInfoList>? = null
    /** FM_025 best-selling brands of tab 28708. */
    var bestSellingBrandsSecond: ArrayList<BestSellingBrandInfoList>? = null
    /** FM_025 best-selling brands of tab 28679. */
    var bestSellingBrandsThird: ArrayList<BestSellingBrandInfoList>? = null

    /** Brands with their products of the GS_060 corner on tab 28680 (searches/brandInProducts/). */
    var brandInfos: ArrayList<BrandInfoList>? = null
    /** GS_060 brands of tab 28679. */
    var brandInfosAlt: ArrayList<BrandInfoList>? = null
    /** GS_060 brands of tab 28708. */
    var brandInfosExtra: ArrayList<BrandInfoList>? = null
    /** GS_060 brands of the other tabs. */
    var brandInfosPromo: ArrayList<BrandInfoList>? = null

    /** Brand products of the GS_054 corner (searches/brandInProducts/). */
    var brandProductsAlt: List<BrandProductList>? = null

    /** Category best products of the GS_078 corner. */
    var categoryBestProducts: ArrayList<CategoryBestProductList>? = null

    /** Popular products by category of the GS_057 corner (searches/prdList/). */
    var bestProducts: List<BestProductDTO>? = null

    /** Recommended products of the GS_092 corner (searches/recommend/). */
    var bestProductsThird: List<BestProductDTO>? = null

    /** Popular-keyword products of the GS_053 corner (searches/popularKeywordProducts/). */
    var popularKeywordProducts: List<PopularKeywordProductList>? = null

    /** Popular products of the GS_055 corner. */
    var searchHits: List<Hits>? = null

    /** Popular products of the GS_056 corner. */
    var recentHits: List<Hits>? = null

    /** The member's cart of the GS_088 corner (order/carts/getCartByNo). */
    var cartProducts: List<CartProduct>? = null

    /** Today's recommendations of the GS_039 corner. */
    var recommendProductsFirst: List<RecommendProductDTO>? = null

    /** Today's recommendations of the GS_089 corner. */
    var recommendProductsSecond: List<RecommendProductDTO>? = null

    /** The recommended products of the home "for you" corner, once fetched; the view model serves them without a call. */
    var recommendHomeItems: List<RecommendHomeItem> = emptyList()

    /** Recommended products per product number (or category name), once fetched. */
    val recommendItemsByPrdNo: MutableMap<String, List<RecommendHomeItem>> = mutableMapOf()

    /** The loading dialog shown over a screen while it waits for its data. */
    private var progressDialog: AppCompatDialog? = null

    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate(). Any companion accessor read before this point throws
        // UninitializedPropertyAccessException.
        app = this
        CommonUtils.init(this)
        CommonUtils.setWebActivity(WebActivity::class.java)
        // Braze sessions and in-app messages for every screen (BrazeUtils' listener handles the clicks)
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // The === checks clear only the fields that point at the destroyed activity. A field that
        // has already moved on to a newer activity is left alone.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Only a resume sets this. Pausing keeps it, so it can point at a background
                // activity until that activity is destroyed.
                lastActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (lastActivity === activity) lastActivity = null
                if (linkActivity === activity) linkActivity = null
                if (mainActivity === activity) mainActivity = null
                if (splashActivity === activity) splashActivity = null
                if (mainFullActivity === activity) mainFullActivity = null
            }
        })
        // The process owner reports onStop once the whole app is in the background, after a short
        // delay, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BoriApplicationStopObserver())
    }

    /** The group categories (BM_BF_039) that the launch stored in the prefs. */
    fun getGroupCategoryList2(): ArrayList<GroupCategoryItem>? {
        // Returns null when the key is missing.
        val json = prefsRepository.getPreference<String?>(Constants.GROUP_CATEGORY_PREF, null) ?: return null
        // The TypeToken subclass carries ArrayList<GroupCategoryItem>, so elements come out as
        // GroupCategoryItem rather than maps. Text that is not a JSON array makes Gson throw.
        return Gson().fromJson(json, BoriApplicationGroupCategoryListType().type)
    }

    /** The recommended products kept for [prdNo]; empty when none are kept. */
    fun getRecommendItemsByPrdNo(prdNo: String): List<RecommendHomeItem> = recommendItemsByPrdNo[prdNo] ?: emptyList()

    /** The web link that a half-schema deep link (app scheme or web link, not a Kakao link) opens; "" if none. */
    fun parseHalfSchemaLink(intent: Intent, activity: Activity): String {
        // An intent without a data URI opens no link, so this gives "".
        val uri = intent.data ?: return ""
        // Kakao links are left to parseKakaoLink.
        if (uri.host == "kakaolink") return ""
        return if (uri.scheme == "http" || uri.scheme == "https") uri.toString() else uri.getQueryParameter("url") ?: ""
    }

    /** The web link that a Kakao link ("…://kakaolink?url=…") opens; "" if none. */
    fun parseKakaoLink(intent: Intent): String {
        val uri = intent.data ?: return ""
        return if (uri.host == "kakaolink") uri.getQueryParameter("url") ?: "" else ""
    }

    /** Takes the partner code ("partnerid") that a push link carries. */
    fun applyMnm(link: String?) {
        // Uri.parse throws on a null link, and getQueryParameter throws on an opaque URI.
        // runCatching turns both into null.
        val mnm = runCatching { Uri.parse(link).getQueryParameter("partnerid") }.getOrNull()
        // A link without partnerid keeps the earlier code rather than clearing it.
        if (!mnm.isNullOrEmpty()) mnmCode = mnm
    }

    /** A push other than Braze opened the app: its link's partner code applies as well. */
    fun handlePushLink(intent: Intent, activity: Activity, link: String?) {
        applyMnm(link)
    }

    /** Keeps the splash image of the period now running (BM_FM_034) for the next launch: its URL in DataStore, the image in filesDir. */
    fun preloadSplashImages(details: List<DetailList>) {
        // Picks the first banner whose display period covers now. If none does, it falls back to
        // the first banner. An empty list stores nothing.
        val detail = details.firstOrNull { isWithinPeriod(it.dispStartDt, it.dispEndDt) } ?: details.firstOrNull() ?: return
        // The app image wins, and the general image is used only when the app image is empty.
        val url = detail.imageUrlApp.ifEmpty { detail.imageUrl }
        if (url.isEmpty()) return
        // The URL is stored before the download, so a failed download still leaves the new URL in
        // DataStore. This runs on IO because submit().get() blocks until the download ends.
        CoroutineScope(Dispatchers.IO).launch {
            dataStoreRepository.putString("splash_image_url", url)
            // Failures of both the download and the copy are dropped without a log.
            runCatching {
                val file = Glide.with(this@BoriApplication).downloadOnly().load(url).submit().get()
                // Without overwrite, copyTo throws FileAlreadyExistsException once an earlier
                // image exists.
                file.copyTo(File(filesDir, SPLASH_IMAGE_FILE), overwrite = true)
            }
        }
    }

    /** Shows the loading dialog over [activity] (once; a second call keeps the one shown). */
    fun progressON(activity: Activity) {
        // Showing a dialog over a finishing activity can throw WindowManager.BadTokenException. A
        // dialog that is already showing is kept, so repeated calls never stack.
        if (activity.isFinishing || progressDialog?.isShowing == true) return
        // The dialog is built on the activity, not the application context, because a dialog needs
        // an activity window.
        progressDialog = AppCompatDialog(activity).apply {
            setContentView(DialogLoadingBinding.inflate(activity.layoutInflater).root)
            // The window background is transparent, so only the loading view's own drawing shows.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Neither back nor an outside touch closes it. Only progressOFF does.
            setCancelable(false)
            show()
        }
    }

    /** Closes the loading dialog. */
    fun progressOFF(activity: Activity) {
        // Dismisses whatever dialog progressON made, whichever activity it sits over.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        // Always cleared, so the next progressON builds a new dialog.
        progressDialog = null
    }

    companion object {
        /**
         * getInstance, instance, INSTANCE, appState and newInstance all return this same object,
         * and newInstance creates nothing.
         */
        private lateinit var app: BoriApplication

        @JvmStatic
        fun getInstance(): BoriApplication = app

        @get:JvmName("instance")
        val instance: BoriApplication get() = app

        val INSTANCE: BoriApplication get() = app

        val appState: BoriApplication get() = app

        fun newInstance(): BoriApplication = app

        /**
         * The application context, which lives as long as the process.
         */
        @JvmStatic
        fun getAppContext(): Context = app.applicationContext
    }
}
