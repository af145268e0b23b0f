/*
 * Runs the app's startup screen. It shows a splash image, reads any deep, Kakao or push link from
 * the launch intent, and checks Remote Config for a maintenance notice; when nothing blocks
 * startup it restores the saved login, checks the device and the network, and requests the main
 * app data. That data comes back through the boriResult2 observer, which retries a failed request
 * twice and then falls back to a status record in Firebase Realtime Database. A good result passes
 * a version check, and init turns it into a Bundle of serialized menus, banners and popups,
 * parking any JSON longer than 200 characters under a "pref:" marker. MainActivity starts no
 * sooner than splashDelay after onCreate, and then this activity finishes.
 */
package com.ixrerex.boribori.ui.view

import android.content.Intent
import com.ixrerex.boribori.ui.view.base.BaseActivity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.braze.Braze
import com.braze.support.ifNonEmpty
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.BrandBannerItem
import com.ixrerex.boribori.data.model.BrandInfoData
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.CategoryItem
import com.ixrerex.boribori.data.model.DataBori
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.GroupSubCategoryItem
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.data.model.ServiceErrorData
import com.ixrerex.boribori.data.model.StatusModel
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.data.model.UserInfoResponse
import com.ixrerex.boribori.data.repository.PrefsRepository
import com.ixrerex.boribori.databinding.ActivitySplashBinding
import com.ixrerex.boribori.util.PerformanceTraceManager
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.clearBundlePrefs
import com.ixrerex.boribori.util.getBaseBoolean
import com.ixrerex.boribori.util.getSplashImageFile
import com.ixrerex.boribori.util.isWithinPeriod
import com.ixrerex.boribori.util.setGlideSplashImageFitCenter
import com.ixrerex.boribori.util.putBaseLong
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.showServerErrorDialog
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt injects prefs during super.onCreate, so prefs must not be read before that call. The two
 * view models are created lazily on first access through viewModels() and are scoped to this
 * activity.
 */
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Source of the main data and user info results. Its LiveData observers are attached in
     * setApiResponse, and the requests are started from requestMainData and setAutoLogin.
     */
    private val mainViewModel: MainViewModel by viewModels()
    internal val dataStoreViewModel: DataStoreViewModel by viewModels()
    /**
     * Set in onCreate and subtracted from the time at which init finishes, so the splash stays up
     * for at least splashDelay.
     */
    private var startTime: Long = 0
    /**
     * Parsed from the launch intent in onCreate and forwarded to MainActivity by init only when it
     * is non-empty.
     */
    private var deepLink: String? = ""
    /**
     * Filled in the same way as deepLink and forwarded as KEY_KAKAO_LINK only when it is
     * non-empty.
     */
    private var kakaoLink: String? = ""
    /**
     * Null until onCreate assigns it, which is why every Analytics call in setAutoLogin uses a
     * safe call.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * Holds the string form of the DATA_LINK extra, so it is the text "null" when the extra is
     * absent. onCreate checks for that text, and init forwards the value unchanged.
     */
    private var dataLink: String? = ""
    var state = 0
    /**
     * Counts the retries of the main data request that have already been scheduled.
     * handleMainResult stops retrying once it reaches 2.
     */
    private var retryCount = 0
    /**
     * Minimum time, in milliseconds, that the splash stays visible, counted from startTime.
     */
    private val splashDelay = 1000L

    /**
     * Inflated on first use. getBinding and setContentView both receive this same instance.
     */
    val splashBinding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var prefs: PrefsRepository

    /**
     * Must run before any request is sent, and onCreate ensures that by calling it before
     * checkSystemError. LiveData delivers results on the main thread, and only while this activity
     * is at least started.
     */
    private fun setApiResponse() {
        with(mainViewModel) {
            boriResult2.observe(this@SplashActivity) { result ->
                handleMainResult(result)
            }

            userInfo.observe(this@SplashActivity) { result ->
                handleUserInfoResult(result)
            }
        }
    }

    override fun getBinding(): ViewBinding {
        // Hands the lazily inflated binding to BaseActivity.
        return splashBinding
    }

    /**
     * Returns nothing. The response arrives later in handleMainResult through the boriResult2
     * observer, and retries call this again.
     */
    fun requestMainData() {
        mainViewModel.fetchMobileResponse()
    }

    /**
     * Restores the cached login. An empty cache, or a cache with auto-login turned off, is cleared
     * and the method stops. Otherwise it asks for fresh user info, which handleUserInfoResult
     * merges later, and tags Braze and Analytics with the member number and profile. Any exception
     * clears the cached user data.
     */
    fun setAutoLogin() {
        try {
            // DataStore 캐시 로그인정보가 없거나, 사용자가 로그아웃 처리를 한 경우이면 바로 리턴
            val userDataJson = dataStoreViewModel.getUserData() ?: ""
            if (userDataJson.isEmpty()) {
                dataStoreViewModel.setUserData("")
                return
            }

            // Malformed JSON throws here; the outer catch then reports it and clears the cache.
            val data = Gson().fromJson(userDataJson, UserData::class.java)
            if (!data.isAutoLogin) {
                dataStoreViewModel.setUserData("")
                return
            }

            // 추가 정보 조회
            mainViewModel.fetchUserInfoResponse()

            // 브레이즈 로그인 처리
            try {
                // A Braze failure is only logged and recorded, so the Analytics properties below
                // are still set.
                Braze
                    .getInstance(this@SplashActivity)
                    .changeUser(data.memNo)
            } catch (exception: Exception) {
                exception.printStackTrace()
                FirebaseCrashlytics.getInstance().log("autoLogin complete braze error")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            // 파베 사용자 로그인 처리
            analytics?.setUserId(data.memNo)
            // Each profile field from the cached UserData becomes an Analytics user property,
            // under a fixed property name.
            analytics?.setUserProperty("login_status", data.login_status)
            analytics?.setUserProperty("sign_up_date", data.sign_up_date)
            analytics?.setUserProperty("sign_method", data.sign_method)
            analytics?.setUserProperty("days_from_sign_up", data.days_from_sign_up)
            analytics?.setUserProperty("days_from_last_visit", data.days_from_last_visit)
            analytics?.setUserProperty("total_purchases_count", data.total_purchases_count)
            analytics?.setUserProperty("total_purhcases_revenue", data.total_purchases_revenue)
            analytics?.setUserProperty("marketing_consent_status", data.marketing_consent_status)

            // Push consent comes from the local key_event_push setting, not from the cached user
            // data; for example, true is sent as "Y".
            val isPushConsentStatus = if (dataStoreViewModel.getBoolean("key_event_push")) "Y" else "N"
            analytics?.setUserProperty("push_consent_status", isPushConsentStatus)
            analytics?.setUserProperty("sms_consent_status", data.sms_consent_status)
            analytics?.setUserProperty("ems_consent_status", data.ems_consent_status)
            analytics?.setUserProperty("night_consent_status", data.night_consent_status)
            analytics?.setUserProperty("member_grade", data.member_grade)
            // Member gender maps "1" to male and "2" to female. Any other value, including null,
            // is sent as "no data".
            analytics?.setUserProperty(
                "member_gender",
                when (data.gender) {
                    "1" -> "male"
                    "2" -> "female"
                    else -> "no data"
                }
            )
            analytics?.setUserProperty("member_age", data.userAge)
            // The literal "undefined" is sent as null, which removes the property in Firebase
            // Analytics instead of storing that text.
            analytics?.setUserProperty(
                "children_info_status",
                if ("undefined" == data.children_info_status) null else data.children_info_status
            )
            analytics?.setUserProperty(
                "children_count",
                if ("undefined" == data.children_registered_count) null else data.children_registered_count
            )
            // Children's gender uses its own coding: "0" is male and "1" is female. So "1" means
            // male for the member at 161 but female here.
            analytics?.setUserProperty(
                "children_gender", when (data.children_gender) {
                    "undefined" -> "no data"
                    "0" -> "male"
                    "1" -> "female"
                    else -> "no data"
                }
            )
            analytics?.setUserProperty("children_age",  if ("undefined" == data.children_age) null else data.children_age)
            analytics?.setUserProperty("favorite_brands", if ("undefined" == data.favorite_brands) null else data.favorite_brands)
        } catch (e: Exception) {
            // After clearing, later calls to setAutoLogin find an empty cache and take the early
            // return.
            CrashReporter.reportException(e, "SplashActivity setAutoLogin error", e)
            dataStoreViewModel.setUserData("")
        }
    }

    /**
     * Acts on the Realtime Database status record. An e of 0 opens the record's url in a browser
     * and closes the splash. An e of 1 shows message n with a confirm button that closes it. A
     * null record, or any other e, leaves the screen as it is.
     */
    fun handleStatusModel(statusModel: StatusModel?) {
        when {
            statusModel != null && statusModel.e == 0 -> {
                Utils.openUrlInBrowser(this, statusModel.url)
                finish()
            }

            statusModel != null && statusModel.e == 1 -> {
                Utils.showAlertDialog(
                    this,
                    "",
                    statusModel.n,
                    getString(R.string.confirm),
                    { dialog, which ->
                        finish()
                    },
                    "",
                    null,
                    false
                )
            }
        }
    }

    /**
     * Reached only after three main data requests have failed. addValueEventListener fires with
     * the current value of the "V5" reference and again on every change, so handleStatusModel can
     * run several times while the listener stays registered. Cancellation is ignored.
     */
    fun fetchStatusFromDatabase() {
        val database = FirebaseDatabase.getInstance()
        val databaseRef = database.getReference("V5")
        databaseRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val statusModel = dataSnapshot.getValue(StatusModel::class.java)
                handleStatusModel(statusModel)
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    /**
     * Copies the company info URL, the review popup interval, the GS112 button flag and the app
     * icon period from Remote Config into local storage. It runs asynchronously and does not hold
     * up navigation. A failed fetch becomes a failed task, so the completion listener skips
     * everything and previously stored values stay.
     */
    fun checkCompanyInfo() {
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()

            mFirebaseRemoteConfig.run {
                setConfigSettingsAsync(configSettings)
                setDefaultsAsync(R.xml.rc)
                // fetch(300) reuses values cached less than 300 seconds ago. continueWithTask
                // activates the values on success, or passes the failure on so the listener sees
                // an unsuccessful task.
                fetch(300)
                    .continueWithTask { task ->
                        if (task.isSuccessful) {
                            mFirebaseRemoteConfig.activate()
                        } else {
                            Tasks.forException(task.exception ?: Exception("fetch failed"))
                        }
                    }
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            mFirebaseRemoteConfig.activate()
                            val companyInfoUrl = mFirebaseRemoteConfig.getString("company_info")
                            // This value goes through putBaseLong rather than the DataStore view
                            // model, unlike the values stored next to it.
                            val interval_review = mFirebaseRemoteConfig.getLong("inapp_review_check_date")
                            val gs112Btn = mFirebaseRemoteConfig.getBoolean("gs112_use_all_btn")
                            val firebaseAppIcon = mFirebaseRemoteConfig.getString("app_icon_info")
                            val isUseWebWarninglog = mFirebaseRemoteConfig.getBoolean("is_use_web_warninglog")
                            // An empty or malformed app_icon_info string reads as an empty object,
                            // so the icon stays as it is.
                            val json = try { JSONObject(firebaseAppIcon) } catch (e: Exception) { JSONObject() }
                            dataStoreViewModel.setString("KEY_COMPANY_INFO", companyInfoUrl)
                            // Written as "all" on every successful fetch, whatever Remote Config
                            // holds.
                            dataStoreViewModel.setString("KEY_RECOMMEND_STATE_INFO", "all")
                            dataStoreViewModel.setBoolean("KEY_GS112_USE_ALL_BTN", gs112Btn)
                            putBaseLong("PREFS_REVIEW_POPUP_TIME", interval_review)

                            //로고변경을 감지해서 처리
                            if (json.has("iconId")) {
                                // An icon change applies only when iconId is non-empty and
                                // isWithinPeriod accepts startDate and endDate. A missing date key
                                // makes getString throw; the error is reported and selectedBrand
                                // keeps its previous value.
                                val index = json.getString("iconId")

                                if (index.isNotEmpty()) {
                                    try {
                                        val start = json.getString("startDate")
                                        val end = json.getString("endDate")

                                        if (isWithinPeriod(start, end)) {
                                            SingletonData.selectedBrand = json.getString("iconId")
                                        }
                                    } catch (ex: Exception) {
                                        CrashReporter.reportException(ex, "SplashActivity AppIcon change failed", ex)
                                    }
                                }
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            // Errors while setting up the fetch are only reported. Navigation is driven by
            // checkSystemError, not by this method.
            CrashReporter.reportException(e, "checkCompanyInfo error", e)
        }
    }

    /**
     * Decides whether startup may continue. proceedToNextStep runs unless service_check holds JSON
     * with isPopupOpen set to "Y". In that case the splash either opens openUrl in a browser and
     * finishes, or shows title and info in a dialog whose confirm button finishes. A failed fetch
     * or a setup exception also proceeds, so an unreachable Remote Config does not stop startup.
     */
    fun checkSystemError() {
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()

            mFirebaseRemoteConfig.run {
                setConfigSettingsAsync(configSettings)
                setDefaultsAsync(R.xml.rc)
                // Uses the same fetch-then-activate chain as checkCompanyInfo, on the same Remote
                // Config instance.
                fetch(300)
                    .continueWithTask { task ->
                        if (task.isSuccessful) {
                            mFirebaseRemoteConfig.activate()
                        } else {
                            Tasks.forException(task.exception ?: Exception("fetch failed"))
                        }
                    }
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            mFirebaseRemoteConfig.activate()
                            val error = mFirebaseRemoteConfig.getString("service_check")
                            // An empty or unreadable service_check means no maintenance notice, so
                            // startup continues.
                            if (error.isNotEmpty()) {
                                val errorData = try { Gson().fromJson(error, ServiceErrorData::class.java) } catch (e: Exception) { null }
                                // Any value other than "Y", including a missing field or a null
                                // parse result, counts as normal operation and proceeds.
                                if (errorData?.isPopupOpen == "Y") {
                                    val openUrl = errorData.openUrl
                                    // A non-empty openUrl takes priority over the dialog fields.
                                    if (!openUrl.isNullOrEmpty()) {
                                        Utils.openUrlInBrowser(this@SplashActivity, errorData.openUrl)
                                        finish()
                                    } else {
                                        Utils.showAlertDialog(
                                            this@SplashActivity,
                                            errorData.title,
                                            errorData.info,
                                            resources.getString(R.string.confirm),
                                            { dialog, which ->
                                                finish()
                                            },
                                            "",
                                            null,
                                            false
                                        )
                                    }
                                } else {
                                    // 정상일 때
                                    proceedToNextStep()
                                }
                            } else {
                                proceedToNextStep()
                            }
                        } else {
                            proceedToNextStep()
                        }
                    }
            }
        } catch (e: Exception) {
            // Even after a setup exception, startup continues; the error is then logged and
            // recorded in Crashlytics.
            proceedToNextStep()
            e.printStackTrace()
            FirebaseCrashlytics
                .getInstance()
                .log("checkSystemError error")
            FirebaseCrashlytics
                .getInstance()
                .recordException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs BaseActivity setup and Hilt injection before prefs or the view models are used.
        super.onCreate(savedInstanceState)

        clearBundlePrefs()
        // Resets the shared currentTime value to an empty string on each start of this screen.
        SingletonData.currentTime = ""
        supportActionBar?.hide()
        setContentView(splashBinding.root)

        try {
            // The performance trace starts only when the avaliable_performance flag is set. Errors
            // here are reported and do not stop startup.
            if (getBaseBoolean("avaliable_performance")) {
                PerformanceTraceManager.startAppTrace("appMain")
            }
        } catch (ex: Exception) {
            CrashReporter.reportException(ex, "SplashActivity FirebaseAnalytics PerformanceTraceManager Exception", ex)
        }

        // ✅ Firebase Analytics 초기화
        analytics = FirebaseAnalytics.getInstance(this)

        // Starts the minimum-splash timer that init reads.
        startTime = System.currentTimeMillis()

        loadSplashImage()

        // KEY_GND_CD is reset to an empty string on every start.
        dataStoreViewModel.setString("KEY_GND_CD", "")

        // 딥링크, 카카오링크, 푸시링크 체크
        intent?.let {
            // Each link parser receives the whole launch intent. The results are kept in fields
            // until init forwards them.
            deepLink = BoriApplication.instance.parseHalfSchemaLink(it, this)

            kakaoLink = BoriApplication.instance.parseKakaoLink(it)
            // The string template turns a missing extra into "null", so a missing pushType never
            // equals "braze".
            val pushType = "${intent.getStringExtra("pushType")}"

            dataLink = "${intent.getStringExtra("DATA_LINK")}"
            // Push links are routed by pushType: "braze" goes to applyMnm and anything else goes
            // to handlePushLink. The same link is later forwarded to MainActivity as KEY_WEB_LINK.
            if (dataLink != "" && dataLink != "null") {
                if (pushType == "braze") {
                    BoriApplication.instance.applyMnm(dataLink)

                } else {
                    BoriApplication.instance.handlePushLink(it, this, dataLink)
                }
            }
        }

        // Observers are attached first, so no result from the requests started later is missed.
        setApiResponse()

        //시스템 점검 체크
        checkSystemError()
    }

    /**
     * Runs once startup is allowed. checkCompanyInfo and getAdvertisingId work in the background,
     * while checkLoginAndNavigate sends the main data request whose result leads to MainActivity.
     */
    fun proceedToNextStep() {
        //회사 URL 변경체크
        checkCompanyInfo()
        //로그인체크 및 이동
        checkLoginAndNavigate()
        //세션 아이디 생성
        try {
            // A new session ID is placed on the application on every pass.
            BoriApplication.instance.channel = generateRandomSessionId()
        } catch (e: Exception) {
            CrashReporter.reportException(e, "SplashActivity setSessionId error", e)
        }

        //PC_ID 초기화
        try {
            // The PC ID is reset to an empty string on each startup.
            dataStoreViewModel.setString("KEY_PC_ID", "")
        } catch (ex: Exception) {
            CrashReporter.reportException(ex, "SplashActivity FirebaseAnalytics getOrCreatePCID Exception", ex)
        }

        //광고아이디 생성
        getAdvertisingId()
    }

    /**
     * setAutoLogin runs first, so the user info request is sent before the main data request. A
     * device flagged by canExecSu or isRooted gets a dialog and no data request; without a network
     * connection an exit dialog is shown instead.
     */
    fun checkLoginAndNavigate() {

        setAutoLogin()

        //루팅 및 탈옥 여부 체크
        if(!Utils.canExecSu() && !Utils.isRooted()){
            //네트워크 체크
            if (Utils.isNetworkConnected(this)) {
                //서버통신 및 응답처리
                requestMainData()
            } else {
                Utils.showExitDialog(this)
            }
        }else{
            Utils.showRootedDeviceDialog(this)
        }
    }

    // 세션 ID 생성 (영숫자 16자리)
    fun generateRandomSessionId(): String {
        // 62 characters: 26 upper-case letters, 26 lower-case letters and 10 digits.
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // Random.nextInt(0, 62) yields 0 to 61, each a valid index into chars. Sixteen draws give
        // a string such as "aZ3k9QpL0xYb7TmC".
        return (1..16)
            .map { Random.nextInt(0, 62) }
            .map { chars[it] }
            .joinToString("")
    }

    /**
     * Suspends for the remaining splash time, then opens MainActivity, applies the fade transition
     * and finishes. runCatching keeps a failing transition call from skipping finish.
     */
    suspend fun startMainActivity(intent: Intent, delayMillis: Long) {
        // 지정된 시간까지 기다립니다.
        delay(delayMillis)

        startActivity(intent)
        runCatching {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        finish()
    }

    // 버전비교
    fun checkVersionAndProceed(data: DataBori) {

        // Uses Utils.compareVersions, where a negative result means the first version is older.
        // Example: app 5.1.0 with minimum 5.2.0 forces a store update; app 5.2.0 with minimum
        // 5.1.0 and latest 5.3.0 gets the optional dialog; app 5.3.0 goes straight to init.
        val appVersion = Utils.getAppVersionName(this)

        val minVersion = data.versionInfo.aosUpdateVersion
        val latestVersion = data.versionInfo.aosCurrentVersion

        if (Utils.compareVersions(appVersion, minVersion) < 0) {
            // 강제업데이트가 필요한 경우, 스토어로 이동
            showUpdateDialogOpenStore(true)
        } else if (Utils.compareVersions(appVersion, latestVersion) < 0) {
            showNegotiateDialog(data)
        } else {
            init(data)
        }
    }

    /**
     * Runs on Dispatchers.IO because getAdvertisingIdInfo blocks and cannot be called on the main
     * thread. userKey becomes the ad ID, or an empty string when tracking is limited or no ID
     * exists. On an exception the error is reported and userKey is left as it was.
     */
    fun getAdvertisingId() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                val adId = adInfo.id  // 광고 ID
                val isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled  // 광고 추적 제한 여부

                if (isLimitAdTrackingEnabled) {
                    // 사용자가 광고 추적 제한을 활성화한 경우
                    BoriApplication.instance.userKey = ""
                } else {
                    // 사용자가 광고 추적 제한을 비활성화한 경우
                    if (adId != null) {
                        BoriApplication.instance.userKey = adId
                    } else {
                        BoriApplication.instance.userKey = ""
                    }
                }
            } catch (e: Exception) {
                CrashReporter.reportException(e, "SplashActivity getAdvertisingId error", e)
            }
        }
    }

    /**
     * Prefers a splash file from getSplashImageFile, and clears the stored splash URL once that
     * file is shown. Without a file, a non-empty stored URL is loaded instead. With neither, the
     * image in the layout stays.
     */
    fun loadSplashImage() {
        val imageFile = getSplashImageFile(this@SplashActivity)

        imageFile?.let {
            logD("imageFile.name: " + it.name)
            with(splashBinding) {
                try {
                    imageSplashIntro.setGlideSplashImageFitCenter(imageFile)
                    dataStoreViewModel.setSplashImageUrl("")
                } catch (e: Exception) {
                    CrashLogger.logException("SplashActivity onCreate glide error", e)
                }
            }
        } ?: (dataStoreViewModel.getSplashImageUrl() ?: "").ifNonEmpty {
            // ifNonEmpty runs the block only for a non-empty string, so an empty or null stored
            // URL loads nothing.
            showSplashImageFromUrl(it)
        }
    }

    /**
     * Glide errors are logged and leave the default image in place.
     */
    private fun showSplashImageFromUrl(url: String) {
        try {
            val iv: ImageView = splashBinding.imageSplashIntro
            iv.setGlideSplashImageFitCenter(url)
        } catch (e: Exception) {
            CrashLogger.logException("SplashActivity onCreate glide error", e)
        }
    }

    /**
     * Turns the main response into MainActivity extras. It walks the app template corners (popups,
     * banners, splash images) and the LNB template corners (menus, brands), matching on
     * dispCornerCd. It then adds the live and strip banners, the on-air URL, the GNB list and the
     * launch links, and starts MainActivity after the remaining splash time. Corner codes with no
     * branch are skipped.
     */
    fun init(data: DataBori) {

        // The cached brand lists are removed first, so a response without those corners leaves no
        // earlier data behind. The new values are written asynchronously further down.
        prefs.remove("BORI_BM_BF_030")
        prefs.remove("BORI_BM_BF_047")

        var liveBannerItem: LiveBannerItem? = null
        var stripBannerItem: LiveBannerItem? = null

        val bundle = Bundle()

        val appTemplate = data.appTemplate
        val lnbTemplate = data.lnbTemplate
        val shopOnAirData = data.ixmeRioOnairInfo

        //스플래시 코너가 내려오지 않은 경우
        val splashCorner = appTemplate.cornerList.firstOrNull { it.dispCornerCd == "BM_FM_034" }
        // A missing BM_FM_034 corner shows the server error dialog, but the loops below still run.
        if (splashCorner == null) {
            showServerErrorDialog(this)
        }

        //홈코너 응답 처리
        for (index in appTemplate.cornerList.indices) {
            val corner = appTemplate.cornerList[index]
            when (corner.dispCornerCd) {
                "BM_FM_027" -> {
                    // Full-screen popup: one PopupItem per detail in the first content of each
                    // group. Every item carries the corner's description.
                    val displayIntroItems = mutableListOf<PopupItem?>()
                    //홈화면 전면 팝업
                    for (groupItem in corner.cornerGroupList) {
                        for (detail in groupItem.cornerContentList[0].detailList) {
                            displayIntroItems.add(
                                PopupItem(
                                    detail.textCont,
                                    detail.textCont2,
                                    detail.textCont4,
                                    detail.imageUrl,
                                    detail.connUrl,
                                    detail.planNo,
                                    detail.dispDesc,
                                    detail.imgAlt,
                                    corner.cornerDesc
                                )
                            )
                        }
                    }

                    if (corner.dispCornerCd == "BM_FM_027") {
                        val detailJson1 = Gson().toJson(
                            ArrayList(displayIntroItems),
                            object : TypeToken<ArrayList<PopupItem?>>() {}.type
                        )
                        // Large-payload rule used throughout init: JSON longer than 200 characters
                        // is stored with putBundleString as "pref:" plus the JSON, and the bundle
                        // carries only "pref:" plus the key name. For example, a 3,000-character
                        // popup list puts "pref:KEY_DISPLAY_POPUP" in the bundle, while an empty
                        // list "[]" goes in directly.
                        if (detailJson1.length > 200) {
                            val prefKey = "KEY_DISPLAY_POPUP"
                            putBundleString(prefKey, "pref:$detailJson1")
                            bundle.putString("KEY_DISPLAY_POPUP", "pref:KEY_DISPLAY_POPUP")
                        } else {
                            bundle.putString("KEY_DISPLAY_POPUP", detailJson1)
                        }
                    }
                }

                "BM_FM_029" -> {
                    //홈화면 토스트 팝업
                    val displayIntroItems = mutableListOf<PopupItem?>()
                    // Toast popup: built the same way as the full-screen popup, and stored under
                    // KEY_TOAST_SMALL_POPUP.
                    for (groupItem in corner.cornerGroupList) {
                        for (detail in groupItem.cornerContentList[0].detailList) {
                            displayIntroItems.add(
                                PopupItem(
                                    detail.textCont,
                                    detail.textCont2,
                                    detail.textCont4,
                                    detail.imageUrl,
                                    detail.connUrl,
                                    detail.planNo,
                                    detail.dispDesc,
                                    detail.imgAlt,
                                    corner.cornerDesc
                                )
                            )
                        }
                    }

                    if (corner.dispCornerCd == "BM_FM_029") {
                        val detailJson2 = Gson().toJson(
                            ArrayList(displayIntroItems),
                            object : TypeToken<ArrayList<PopupItem?>>() {}.type
                        )
                        if (detailJson2.length > 200) {
                            val prefKey = "KEY_TOAST_SMALL_POPUP"
                            putBundleString(prefKey, "pref:$detailJson2")
                            bundle.putString(prefKey, "pref:KEY_TOAST_SMALL_POPUP")
                        } else {
                            bundle.putString("KEY_TOAST_SMALL_POPUP", detailJson2)
                        }
                    }
                }

                "BM_FM_032" -> {
                    // Only the first detail with contsTypCd "15" in the first group's first
                    // content counts. If there is none, liveBannerItem stays null.
                    val detail = corner.cornerGroupList.firstOrNull()
                        ?.cornerContentList?.firstOrNull()
                        ?.detailList?.firstOrNull { it.contsTypCd == "15" }
                    if (detail != null) {
                        liveBannerItem = LiveBannerItem(
                            detail.connUrl,
                            detail.imageUrlApp,
                            detail.textCont,
                            detail.textCont2,
                            detail.textCont3,
                            corner.cornerTitle,
                            corner.dispCornerNm,
                            corner.cornerDesc,
                            detail.dispDesc,
                            detail.planNo,
                            detail.dispStartDt,
                            detail.dispEndDt,
                            "BM_FM_032"
                        )
                    }
                }

                "BM_FM_034" -> {
                    BoriApplication.instance.preloadSplashImages(
                        appTemplate.cornerList[0].cornerGroupList[0].cornerContentList[0].detailList
                    )
                }

                "BM_FM_039" -> {
                    //스트립 배너
                    val detail = corner.cornerGroupList.firstOrNull()
                        ?.cornerContentList?.firstOrNull()
                        ?.detailList?.firstOrNull { it.contsTypCd == "02" }
                    // The strip banner is chosen the same way as the live banner, but with
                    // contsTypCd "02".
                    if (detail != null) {
                        stripBannerItem = LiveBannerItem(
                            detail.connUrl,
                            detail.imageUrlApp,
                            detail.textCont,
                            detail.textCont2,
                            detail.textCont3,
                            corner.cornerTitle,
                            corner.dispCornerNm,
                            corner.cornerDesc,
                            detail.dispDesc,
                            detail.planNo,
                            detail.dispStartDt,
                            detail.dispEndDt,
                            "BM_FM_039"
                        )
                    }
                }
            }
        }

        //LNB 코너가 응답받은 경우
        for (index in lnbTemplate.cornerList.indices) {
            val corner = lnbTemplate.cornerList[index]
            when (corner.dispCornerCd) {
                "BM_BF_030" -> {
                    //브랜드 배너
                    val brandBannerItems = arrayListOf<BrandBannerItem>()
                    // Brand banners come from the first group's first content only. They are saved
                    // on an IO coroutine, so the write can finish after MainActivity has started.
                    for (detail in corner.cornerGroupList[0].cornerContentList[0].detailList) {
                        brandBannerItems.add(
                            BrandBannerItem(
                                detail.bgColor,
                                detail.connUrl,
                                detail.contsDtlNo,
                                detail.contsTypCd,
                                detail.cornerContsNo,
                                detail.dispCnclYn,
                                detail.dispDesc,
                                detail.dispEndDt,
                                detail.dispDdayDt,
                                detail.dispLocationRnk,
                                detail.dispPrrtRnk,
                                detail.dispStartDt,
                                detail.evalNo,
                                detail.eventNo,
                                detail.fontColor,
                                detail.htmlFileNmOrg,
                                detail.imageHeight,
                                detail.imageUrl,
                                detail.imageUrlApp,
                                detail.imageWidth,
                                detail.imgAlt,
                                detail.imgNm,
                                detail.menuNm,
                                detail.menuUseYn,
                                detail.mgznNo,
                                detail.movieUrl,
                                detail.outOfStock,
                                detail.prdNo,
                                detail.textCont,
                                detail.textCont2,
                                detail.textCont3,
                                detail.textCont4,
                                detail.textCont5,
                                detail.tgtTypCd,
                                detail.planNo,
                                detail.dispFirstYn,
                                detail.dataTyp,
                                detail.vodTyp,
                                corner.dispCornerCd,
                                corner.cornerTitle,
                                corner.cornerDesc

                            )
                        )
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        prefs.putPreference("BORI_BM_BF_030", brandBannerItems)
                    }
                }

                "BM_BF_039" -> {
                    //그룹메뉴 항목 리스트
                    val groupCategoryItems = arrayListOf<GroupCategoryItem>()
                    val lnbItems = arrayListOf<LnbItem>()

                    // The group list always starts with an "All" entry carrying the fixed code
                    // "226759".
                    groupCategoryItems.add(GroupCategoryItem(getString(R.string.all), "", null, "226759"))

                    for (groupItem in corner.cornerGroupList) {
                        val groupSubCategoryItems = arrayListOf<GroupSubCategoryItem>()
                        val categoryItems = arrayListOf<CategoryItem>()
                        // Each group's subcategory list starts with its own "All" entry.
                        groupSubCategoryItems.add(GroupSubCategoryItem(getString(R.string.all), "",""))
                        var subCategoryList: String = ""
                        var groupTitle = ""
                        var groupImgUrl = ""
                        var groupLinkUrl = ""
                        // Details with "02" become the group's categories; a "05" detail sets the
                        // group header and builds that group's GroupCategoryItem.
                        for (detail in groupItem.cornerContentList[0].detailList) {
                            when (detail.contsTypCd) {
                                "02" -> {
                                    categoryItems.add(
                                        CategoryItem(
                                            detail.dispDesc,
                                            detail.imageUrl,
                                            detail.imgAlt,
                                            detail.connUrl,
                                            detail.contsTypCd,
                                            corner.dispCornerCd,
                                            corner.cornerDesc
                                        )
                                    )
                                }

                                "05" -> {
                                    // The "05" detail supplies the group title, the image (taken
                                    // from imgAlt) and the link used by the "All" category below.
                                    groupTitle = detail.textCont
                                    groupImgUrl = detail.imgAlt
                                    groupLinkUrl = detail.connUrl


                                    categoryItems.add(0, CategoryItem(getString(R.string.all), "", "", groupLinkUrl, "", "", ""))


                                    // Rescans all details in the content, so every "02" detail
                                    // becomes a subcategory whether it comes before or after the
                                    // "05" detail.
                                    for (detail in groupItem.cornerContentList[0].detailList) {
                                        if (detail.contsTypCd == "02") {
                                            groupSubCategoryItems.add(GroupSubCategoryItem(detail.dispDesc, detail.imgAlt, detail.bgColor))
                                        }
                                    }


                                    // Joins the groupSubCode values with commas, with no comma
                                    // while the list is still empty. Example: codes "", "10" and
                                    // "20" give "10", then "10,20". A null code at index 0 is
                                    // added as the text "null".
                                    for ((index, item) in groupSubCategoryItems.withIndex()) {
                                        if (index == 0) {
                                            // Only in the group whose title is the literal 패션 does
                                            // the "All" entry get the "05" detail's textCont2 as
                                            // tmpltCornerMapNo.
                                            if( groupTitle == "패션"  && item.groupSubTitle == getString(R.string.all)){
                                                item.tmpltCornerMapNo = detail.textCont2
                                            }

                                            subCategoryList += "${item.groupSubCode}"
                                        } else {
                                            if (subCategoryList =="") {
                                                subCategoryList += "${item.groupSubCode}"
                                            } else {
                                                subCategoryList += ",${item.groupSubCode ?: ""}"
                                            }
                                        }
                                    }

                                    // One GroupCategoryItem per "05" detail, using textCont2 as
                                    // its last value.
                                    groupCategoryItems.add(GroupCategoryItem(groupTitle, subCategoryList, groupSubCategoryItems, detail.textCont2))
                                }
                            }
                        }
                        lnbItems.add(
                            LnbItem(
                                groupTitle,
                                groupImgUrl,
                                categoryItems,
                                "",
                                "",
                                groupLinkUrl,
                                false,
                                corner.dispCornerCd,
                                corner.cornerDesc
                            )
                        )
                    }
                    // Saved synchronously on the calling thread, unlike the brand lists, which are
                    // written on IO.
                    prefs.putPreference("BORI_GROUP_CATEGORY", groupCategoryItems)
                }

                "BM_BF_041" -> {
                    //LNB 메뉴 리스트
                    val lnbItems = arrayListOf<LnbItem>()

                    // One LnbItem per group. Its categories come from the group's first content
                    // only.
                    for (groupItem in corner.cornerGroupList) {
                        val categoryItems = arrayListOf<CategoryItem>()
                        var groupImgUrl = ""
                        var endGroupImgUrl = ""
                        var groupLinkUrl = ""
                        for (detail in groupItem.cornerContentList[0].detailList) {
                            when (detail.contsTypCd) {
                                "05" -> {
                                    val groupTitle = detail.textCont
                                    groupImgUrl = detail.imgAlt
                                    groupLinkUrl = detail.connUrl
                                    // A "05" detail adds a title-only category at the end. Its
                                    // image stays empty.
                                    categoryItems.add(
                                        CategoryItem(
                                            groupTitle,
                                            "",
                                            "",
                                            groupLinkUrl,
                                            detail.contsTypCd,
                                            corner.dispCornerCd,
                                            corner.cornerDesc
                                        )
                                    )
                                }

                                "15" -> {
                                    // A "15" detail is placed first and sets endGroupImgUrl. Later
                                    // "05" or "15" details overwrite groupImgUrl and groupLinkUrl,
                                    // so the last such detail wins.
                                    val groupTitle = detail.textCont
                                    groupImgUrl = detail.imgAlt
                                    groupLinkUrl = detail.connUrl
                                    endGroupImgUrl = detail.imageUrlApp
                                    categoryItems.add(
                                        0,
                                        CategoryItem(
                                            groupTitle,
                                            endGroupImgUrl,
                                            "",
                                            groupLinkUrl,
                                            detail.contsTypCd,
                                            corner.dispCornerCd,
                                            corner.cornerDesc
                                        )
                                    )
                                }
                            }
                        }

                        // Each entry is titled by the group's cornerGrpNm, not by any detail text.
                        lnbItems.add(
                            LnbItem(
                                groupItem.cornerGrpNm,
                                groupImgUrl,
                                categoryItems,
                                "",
                                endGroupImgUrl,
                                groupLinkUrl,
                                false,
                                corner.dispCornerCd,
                                corner.cornerDesc
                            )
                        )
                    }

                    val detailCategoryJson = Gson().toJson(
                        ArrayList(lnbItems),
                        object : TypeToken<ArrayList<LnbItem>>() {}.type
                    )

                    if (detailCategoryJson.length > 200) {
                        val prefKey = "KEY_LNB_CATEGORY"
                        val formatKey = "pref:$prefKey"
                        putBundleString(prefKey, "pref:$detailCategoryJson")
                        bundle.putString(prefKey, formatKey)
                    } else {
                        bundle.putString("KEY_LNB_CATEGORY", detailCategoryJson)
                    }
                }

                "BM_BF_042" -> {
                    //배너 버튼
                    val lnbItems = arrayListOf<LnbItem>()
                    val lnbItem = LnbItem()
                    // In the first group's first content, every detail other than "05" becomes a
                    // button entry.
                    val groupItemArray =
                        corner.cornerGroupList[0].cornerContentList[0].detailList.filter { it.contsTypCd != "05" }
                    // first requires a "05" detail to serve as the title. Without one it throws
                    // NoSuchElementException.
                    val groupTitleItem =
                        corner.cornerGroupList[0].cornerContentList[0].detailList.first { it.contsTypCd == "05" }
                    val categoryItems = arrayListOf<CategoryItem>()

                    lnbItem.groupTitle = groupTitleItem.textCont
                    lnbItem.groupCode = groupTitleItem.contsTypCd
                    lnbItem.categoryItem = categoryItems
                    lnbItem.imageUrl = groupTitleItem.imageUrl
                    lnbItem.linkUrl = groupTitleItem.connUrl
                    lnbItem.isIconType = true
                    lnbItem.dispCornerCd = corner.dispCornerCd
                    lnbItem.cornerDesc = corner.cornerDesc

                    for (detail in groupItemArray) {
                        lnbItem.categoryItem?.add(
                            CategoryItem(
                                detail.dispDesc.ifEmpty { detail.textCont },
                                detail.imageUrl,
                                detail.imgAlt,
                                detail.connUrl,
                                detail.contsTypCd,
                                corner.dispCornerCd,
                                corner.cornerDesc
                            )
                        )
                    }
                    lnbItems.add(lnbItem)
                    val detailButtonJson = Gson().toJson(
                        ArrayList(lnbItems),
                        object : TypeToken<ArrayList<LnbItem>>() {}.type
                    )

                    if (detailButtonJson.length > 200) {
                        val prefKey = "KEY_LNB_BANNER"
                        val formatKey = "pref:$prefKey"
                        putBundleString(prefKey, "pref:$detailButtonJson")
                        bundle.putString(prefKey, formatKey)
                    } else {
                        bundle.putString("KEY_LNB_BANNER", detailButtonJson)
                    }
                }

                "BM_BF_047" -> {
                    //LNB 로고 리스트
                    val lnbItems = arrayListOf<BrandInfoData>()
                    // toSafe replaces missing brandInfo fields, so each detail yields one
                    // BrandInfoData even when brandInfo is null.
                    for (detail in corner.cornerGroupList[0].cornerContentList[0].detailList) {
                        lnbItems.add(
                            BrandInfoData(
                                detail.brandInfo?.brandCd.toSafe(),
                                detail.brandInfo?.mainNmKr.toSafe(),
                                detail.brandInfo?.imgUrl.toSafe(),
                                detail.brandInfo?.brandDesc.toSafe(),
                                detail.brandInfo?.brandUrl.toSafe(),
                                detail.brandInfo?.imgUrlApp.toSafe(),
                                detail.brandInfo?.logoDfltImgApp.toSafe(),
                                detail.brandInfo?.brandNo.toSafe(),
                                detail.brandInfo?.brandLikeCnt.toSafe(),
                                corner.dispCornerCd,
                                corner.cornerTitle.toSafe()
                            )
                        )
                    }

                    // Written on an IO coroutine, like the brand banners.
                    CoroutineScope(Dispatchers.IO).launch {
                        prefs.putPreference("BORI_BM_BF_047", lnbItems)
                    }
                }

                "BM_GS_064" -> {
                    //LNB 추천브랜드 리스트
                    val lnbItems = arrayListOf<BrandItem?>()
                    // A detail without brandInfo adds a null entry, which stays in the list and is
                    // serialized as null.
                    for (detail in corner.cornerGroupList[0].cornerContentList[0].detailList) {
                        val brandInfoItem: BrandItem? = detail.brandInfo?.let {
                            // A null default logo becomes an empty string.
                            var imgUrl: String = it.logoDfltImgApp ?: ""
                            BrandItem(
                                it.brandCd.orEmpty(),
                                it.brandNo.orEmpty(),
                                it.brandLikeCnt,
                                it.mainNmKr.orEmpty(),
                                it.brandUrl.orEmpty(),
                                imgUrl
                            )
                        }
                        lnbItems.add(brandInfoItem)
                    }


                    val detailCategoryJson = Gson().toJson(
                        ArrayList(lnbItems),
                        object : TypeToken<ArrayList<BrandItem?>>() {}.type
                    )

                    if (detailCategoryJson.length > 200) {
                        val prefKey = "KEY_LNB_RECOMMEND_BRAND"
                        val formatKey = "pref:$prefKey"
                        putBundleString(prefKey, "pref:$detailCategoryJson")
                        bundle.putString(prefKey, formatKey)
                    } else {
                        bundle.putString("KEY_LNB_RECOMMEND_BRAND", detailCategoryJson)
                    }
                }

            }
        }

        // Combine both items into a list
        val combinedItems: List<LiveBannerItem?> = listOf(liveBannerItem, stripBannerItem)

        // The list always has two positions: live banner first, strip banner second. A missing
        // banner is serialized as null in its position.
        if (combinedItems.isNotEmpty()) {
            val detailButtonJson = Gson().toJson(
                combinedItems,
                object : TypeToken<List<LiveBannerItem?>>() {}.type
            )

            if (detailButtonJson.length > 200) {
                val prefKey = "KEY_STRIP_BANNER"
                putBundleString(prefKey, "pref:$detailButtonJson")
                bundle.putString(prefKey, "pref:$prefKey")
            } else {
                bundle.putString("KEY_STRIP_BANNER", detailButtonJson)
            }
        }


        if (shopOnAirData != null) {
            // The live URL is forwarded only while campaignStatus is "ONAIR". Any other status, or
            // no on-air data, leaves the key out.
            if (shopOnAirData.campaignStatus == "ONAIR") {
                bundle.putString("KEY_SHOP_LIVE_URL", shopOnAirData.campaignLiveUrl)
            }
        }

        // The GNB list is always sent, through the same 200-character rule.
        val gnbItems = ArrayList(data.gnbList)
        val detailButtonJson = Gson().toJson(
            gnbItems,
            object : TypeToken<ArrayList<GnbList>>() {}.type
        )

        if (detailButtonJson.length > 200) {
            val prefKey = "KEY_GNB"
            val formatKey = "pref:$prefKey"
            putBundleString(prefKey, "pref:$detailButtonJson")
            bundle.putString("KEY_GNB", formatKey)
        } else {
            bundle.putString("KEY_GNB", detailButtonJson)
        }

        // The GNB list is also kept on the application.
        BoriApplication.instance.gnbList = ArrayList(data.gnbList)

        Log.d("SplashActivity", "putString pushLink=${dataLink}")
        // Always added, and it can be the text "null" when the launch intent had no DATA_LINK.
        bundle.putString("KEY_WEB_LINK", dataLink)


        if (deepLink.isNullOrEmpty() == false) {
            bundle.putString("KEY_DEEP_LINK", deepLink)
        }

        if (kakaoLink.isNullOrEmpty() == false) {
            bundle.putString("KEY_KAKAO_LINK", kakaoLink)
        }

        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime // 소요시간 계산 (밀리초)
        // Remaining splash time. Example: init finishing 350 ms after onCreate waits 650 ms;
        // finishing after 1,400 ms waits 0.
        val delay = if (duration < splashDelay) splashDelay - duration else 0L

        val intent = Intent(this@SplashActivity, MainActivity::class.java).apply {
            putExtras(bundle)
        }

        // Coroutine을 사용하여 메인 액티비티 시작
        CoroutineScope(Dispatchers.Main).launch {
            // Launched in a new main-thread scope that is not tied to this activity's lifecycle.
            startMainActivity(intent, delay)
        }
    }


    /**
     * Loading is ignored. A Success with a null body and an Error both retry after 300 ms while
     * retryCount is below 2, then fall back to fetchStatusFromDatabase. A body with null data
     * shows the server error dialog; otherwise the data goes to the version check.
     */
    private fun handleMainResult(result: NetworkResult<BoriResponse>) {
        when (result) {
            is NetworkResult.Loading -> {}
            is NetworkResult.Success -> {
                val boriResponse = result.data
                if (boriResponse == null) {
                    // Trace: first failure at count 0 schedules a retry and raises it to 1; second
                    // failure raises it to 2; the third failure sees 2 and goes to the database,
                    // so three requests are sent in total.
                    if (retryCount < 2) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            retryCount++
                            requestMainData()
                        }, 300) // ⏱ 0.3초 후 재시도
                    } else {
                        fetchStatusFromDatabase()
                    }
                } else {
                    // The dialog is the only reaction to a body without data, because the let
                    // below does nothing for null.
                    if (boriResponse.data == null) {
                        showServerErrorDialog(this)
                    }

                    boriResponse.data?.let {
                        checkVersionAndProceed(it)
                    }
                }
            }

            is NetworkResult.Error -> {
                if (retryCount < 2) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        retryCount++
                        requestMainData()
                    }, 300) // ⏱ 0.3초 후 재시도
                } else {
                    fetchStatusFromDatabase()
                }
            }
        }
    }

    /**
     * Merges fresh server data into the cached UserData. Gender, and the first child's age and
     * sex, replace cached values that differ, and the result is saved back. Errors are only
     * logged, so the cached profile stays as it was.
     */
    private fun handleUserInfoResult(result: NetworkResult<UserInfoResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                Log.d("devlog", "SplashActivity userInfoResponse Success")
                val response = result.data
                if (response != null) {
                    val userDataJson = dataStoreViewModel.getUserData()
                    if (!userDataJson.isNullOrEmpty()) {
                        // The cache can be empty again at this point if setAutoLogin cleared it,
                        // and then nothing is merged.
                        val userData = Gson().fromJson(userDataJson, UserData::class.java)
                        if (response.data != null) {
                            // 서버 회원정보와 다른 항목만 갱신
                            if (response.data?.gender != userData.gender) {
                                userData.gender = response.data?.gender
                            }
                            // Only the first child entry is used.
                            val kidsInfo = response.data?.memKidsInfo?.firstOrNull()
                            if (kidsInfo != null) {
                                if (kidsInfo.childrenAge != userData.children_age) {
                                    userData.children_age = kidsInfo.childrenAge
                                }
                                if (kidsInfo.sex != userData.children_gender) {
                                    userData.children_gender = kidsInfo.sex
                                }
                            }
                            // Saves the whole merged object back as JSON, so fields not compared
                            // above are kept as they were.
                            CoroutineScope(Dispatchers.Main).launch {
                                dataStoreViewModel.setUserData(Gson().toJson(userData))
                            }
                        }
                    }
                }
            }

            is NetworkResult.Error -> {
                Log.e("devlog", "SplashActivity userInfoResponse Error, ${result.message}")
            }

            is NetworkResult.Loading -> {
                Log.d("devlog", "SplashActivity userInfoResponse Loading")
            }
        }
    }

    /**
     * Confirm opens the store and finishes. When isCancel is true, a Close button also finishes;
     * when it is false, the negative label is empty and no handler is passed.
     */
    private fun showUpdateDialogOpenStore(isCancel: Boolean) {
        Utils.showAlertDialog(
            this,
            getString(R.string.force_update_title),
            getString(R.string.force_update_message),
            getString(R.string.confirm),
            { dialog, which ->
                Utils.openPlayStore(this)
                finish()
            },
            if (isCancel) getString(R.string.close) else "",
            if (isCancel) { dialog, which -> finish() } else null,
            false
        )
    }

    /**
     * Optional update. Update opens the store and leaves the splash as it is, while Later
     * continues with init using the same data.
     */
    private fun showNegotiateDialog(data: DataBori) {
        Utils.showAlertDialog(
            this,
            getString(R.string.update_title),
            getString(R.string.update_message),
            getString(R.string.update),
            { dialog, which -> Utils.openPlayStore(this) },
            getString(R.string.later),
            { dialog, which -> init(data) },
            false
        )
    }
}
