package com.ixrerex.boribori

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.ixderex.common.CommonUtils
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.RecommendHomeItem
import com.ixrerex.boribori.data.repository.DataStoreRepository
import com.ixrerex.boribori.data.repository.PrefsRepository
import com.ixrerex.boribori.util.Constants
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: the Hilt root, the one instance that screens, holders and utils reach through the companion, and
 * the tracking context (page codes, partner code, session) that the analytics calls read.
 */
@HiltAndroidApp(Application::class)
class BoriApplication : Hilt_BoriApplication() {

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
    var mainActivity: Activity? = null
    var splashActivity: Activity? = null
    var mainFullActivity: Activity? = null

    /** The recommended products of the home "for you" corner, once fetched; the view model serves them without a call. */
    var recommendHomeItems: List<RecommendHomeItem> = emptyList()

    /** Recommended products per product number (or category name), once fetched. */
    val recommendItemsByPrdNo: MutableMap<String, List<RecommendHomeItem>> = mutableMapOf()

    override fun onCreate() {
        super.onCreate()
        app = this
        CommonUtils.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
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
        ProcessLifecycleOwner.get().lifecycle.addObserver(BoriApplicationOnCreateClosure4())
    }

    /** The group categories (BM_BF_039) that the launch stored in the prefs. */
    fun getGroupCategoryList2(): ArrayList<GroupCategoryItem>? {
        val json = prefsRepository.getPreference<String?>(Constants.GROUP_CATEGORY_PREF, null) ?: return null
        return Gson().fromJson(json, BoriApplicationGetGroupCategoryListTypeClosure().type)
    }

    /** The recommended products kept for [prdNo]; empty when none are kept. */
    fun getRecommendItemsByPrdNo(prdNo: String): List<RecommendHomeItem> = recommendItemsByPrdNo[prdNo] ?: emptyList()

    companion object {
        private lateinit var app: BoriApplication

        @JvmStatic
        fun getInstance(): BoriApplication = app

        @get:JvmName("instance")
        val instance: BoriApplication get() = app

        val INSTANCE: BoriApplication get() = app

        val appState: BoriApplication get() = app

        fun newInstance(): BoriApplication = app

        @JvmStatic
        fun getAppContext(): Context = app.applicationContext
    }
}
