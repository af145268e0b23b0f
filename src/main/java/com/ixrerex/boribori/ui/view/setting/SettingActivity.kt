/*
 * Lets the user view and change notification consent for order alerts, event push, marketing, SMS,
 * email and night push, clear the cache, open the app's system notification page and check for an
 * app update. Each toggle flips its own selected state at once. sendAlarmInfo or
 * sendOrderAlarmInfo then waits for the Firebase messaging token and hands a filled AlarmInfo to
 * MainViewModel. One LiveData observer per response kind writes the returned flags into
 * DataStoreViewModel, redraws toggles, shows a toast or dialog and mirrors flags to Braze. The
 * stored "key_*" booleans are the shared state every handler reads back on failure or loading.
 * onResume reloads server settings, reports device permission changes and sends consent that was
 * waiting for the permission.
 */
package com.ixrerex.boribori.ui.view.setting

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import com.braze.Braze
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.AlarmInfo
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.databinding.ActivitySettingBinding
import com.ixrerex.boribori.ui.view.base.BaseActivity
import com.ixrerex.boribori.ui.view.dialog.CustomDialog
import com.ixrerex.boribori.util.DateUtils
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * This is Hilt's form in which the annotation names BaseActivity and the class extends
 * Hilt_SettingActivity. It lets the viewModels() delegates below receive Hilt-provided view
 * models.
 */
@AndroidEntryPoint(BaseActivity::class)

class SettingActivity : Hilt_SettingActivity() {
    /**
     * Sends every consent request and exposes one LiveData per response kind. Each observer in
     * observeViewModels listens to one of them.
     */
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Holds the persisted consent flags (key_order_push, key_event_push, key_marketing,
     * key_sms_push, key_email_push, key_night_push) and the user data JSON. Handlers read these
     * both to build requests and to restore toggles when a request has not succeeded.
     */
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * Inflated once on first access. getBinding and setContentView both use this same instance, so
     * the views the listeners change are the ones on screen.
     */
    private val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    /**
     * Nullable, so every analytics call goes through ?. ; it is assigned in onCreate before any
     * listener can fire.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Created in onCreate and reused for the cache prompt and the consent result dialogs. Reading
     * it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var dialog : CustomDialog

    /**
     * Category keys passed to setPushStateDialog to pick the category label in its toast; any
     * other string falls back to the push label.
     */
    companion object {
        const val PUSH_TYPE = "PUSH"
        const val SMS_TYPE = "SMS"
        const val EMAIL_TYPE = "EMAIL"
        const val NIGHT_TYPE = "NIGHT"
    }

    /**
     * Set to "Y" or "N" only by the night toggle. The night response observer reads it on Error or
     * Loading. With "Y" it also restores the marketing, event push and SMS toggles, because
     * turning night push on sends those flags too. With any other value, including the initial
     * empty one, it restores only the night toggle.
     */
    var nightPushState: String = ""
    /**
     * Consent waiting for the device notification permission: "ORDER" for order alerts, "PUSH" for
     * event push, empty when nothing waits. onResume sends it and clears it once notifications are
     * enabled; while they stay off it survives further resumes.
     */
    var pendingConsentType: String = ""

    /**
     * Hands the lazily inflated binding to BaseActivity.
     */
    override fun getBinding(): ViewBinding = binding

    /**
     * SetTextI18n silences the lint check on text built in code. RequiresApi(O) matches the
     * notification settings intent below, whose action and package extra exist from API 26.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        setContentView(binding.root)
        // Must come before the listeners and observers, which all call dialog.configure.
        dialog = CustomDialog(this)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Observers are attached before any click can start a request, so every response reaches
        // its handler; they are bound to this activity's lifecycle.
        observeViewModels()

        binding.ivSettingBack.setOnClickListener {
            finish()
        }

        binding.ivSettingHome.setOnClickListener {
            // Goes to the main screen through Utils rather than only finishing, unlike the back
            // arrow above.
            Utils.openMainActivity(this)
        }

        // Opens the system notification page for this app. Coming back from it triggers onResume,
        // which re-checks the device permission, updates the banner and sends any pending consent.
        binding.tvSettingDevice.setOnSingleClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }

        // Video autoplay has its own screen; nothing here reads a result from it.
        binding.rlVideoAutoplay.setOnSingleClickListener {
            startActivity(Intent(this, SettingVideoAutoplayActivity::class.java))
        }

        binding.tvCacheDelete.setOnSingleClickListener {
            // On confirm it sets SingletonData.sorted, clears the cache directory through Utils
            // and shows a completion toast. Cancel has no action.
            dialog.configure(
                getString(AppResources.string.cache_delete_title),
                getString(AppResources.string.cache_delete_message),
                getString(AppResources.string.confirm),
                getString(AppResources.string.cancel),
                true,
                onOkClick = {
                    SingletonData.sorted = true
                    Utils.clearCacheDir(this)
                    Toast.makeText(this, resources.getString(AppResources.string.cache_delete_complete), Toast.LENGTH_SHORT).show()
                },
                onCancelClick = null
            )
        }

        // 주문 알림
        binding.tbOrderPush.isSelected = dataStoreViewModel.getBoolean("key_order_push")
        // Every toggle below flips its selected state first and then branches on the new state.
        // The response observers later either confirm that state or put back the stored value.
        binding.tbOrderPush.setOnClickListener {
            binding.tbOrderPush.isSelected = !binding.tbOrderPush.isSelected
            Log.d("SettingActivity", "click tbOrderPush isSelected: ${binding.tbOrderPush.isSelected}")
            if (binding.tbOrderPush.isSelected) {
                if (Utils.areNotificationsEnabled2(applicationContext)) {
                    // 기기 권한 O → 바로 API 호출
                    pendingConsentType = ""
                    // Any consent still waiting from an earlier tap is dropped, because this tap
                    // is sent right away.
                    sendOrderAlarmInfo(true)
                } else {
                    // 기기 권한 X → 확인 다이얼로그
                    Utils.showOrderConfirmDialog(this, "order") { proceed ->
                        if (proceed) {
                            // Nothing is sent here; onResume sends the order consent the next time
                            // it finds device notifications enabled. Until that response arrives,
                            // onResume's final sync shows the stored key_order_push value on this
                            // toggle.
                            pendingConsentType = "ORDER"
                        } else {
                            binding.tbOrderPush.isSelected = !binding.tbOrderPush.isSelected
                            pendingConsentType = ""
                        }
                    }
                }
            } else {
                pendingConsentType = ""
                // Turning order alerts off needs no device permission, so it is sent straight
                // away.
                sendOrderAlarmInfo(false)
            }
        }

        // 이벤트/마케팅 수신 설정
        binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
        binding.tbMarketing.setOnClickListener {
            binding.tbMarketing.isSelected = !binding.tbMarketing.isSelected
            if(binding.tbMarketing.isSelected) {
                // In these 13-argument AlarmInfo calls, the third argument is the 1/0 flag the
                // event push toggle sets. The seventh is a marketing slot every toggle writes, the
                // eighth the SMS toggle's, the ninth the email toggle's and the tenth the night
                // toggle's. The blank leading fields are filled by updateAlarmInfoWithToken.
                // Marketing on sends 1, then Y, Y, Y and the stored night choice, so night consent
                // is carried over unchanged. Marketing off sends 0 with N in all four slots.
                sendAlarmInfo("marketing", AlarmInfo("","",1,"","","","Y","Y","Y", if(dataStoreViewModel.getBoolean("key_night_push")) "Y" else "N","","",""))
            } else {
                sendAlarmInfo("marketing", AlarmInfo("","",0,"","","","N","N","N","N","","",""))
            }
        }

        // Each consent toggle starts from its stored flag; onResume and the response observers
        // redraw it afterwards.
        binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
        binding.tbEventPush.setOnClickListener {
            binding.tbEventPush.isSelected = !binding.tbEventPush.isSelected
            if(binding.tbEventPush.isSelected) {
                if (Utils.areNotificationsEnabled2(applicationContext)) {
                    // 기기 권한 ON → Event Push 바로 변경 (toast/플래그는 API 응답에서 처리)
                    pendingConsentType = ""
                    // Turning event push on also opts into marketing when the marketing toggle is
                    // off, by sending Y in the marketing slot. With marketing already on, that
                    // slot is sent blank.
                    val marketingPush = if (binding.tbMarketing.isSelected) "" else "Y"
                    sendAlarmInfo("push", AlarmInfo("", "", 1, "", "", "", marketingPush,"","","","","",""))

                    // 푸시 변경 파이어 베이스 정의
                    try {
                        // Records the opt-in as the push_consent_status user property and a
                        // save_agreement_info event. partner_id falls back to "b_hybrid_m" when
                        // the application's mnmCode is null or empty. Any exception is caught and
                        // reported, so the handler still finishes.
                        firebaseAnalytics?.setUserProperty("push_consent_status", "Y")

                        val bundle = Bundle().apply {
                            putString("push_consent_status", "Y")
                            val partnerId = BoriApplication.getInstance().mnmCode
                            putString("partner_id", if (partnerId == null || partnerId == "") "b_hybrid_m" else partnerId)
                            putString("platform_type", "Mobile_Android")
                        }
                        firebaseAnalytics?.logEvent("save_agreement_info", bundle)
                    } catch (e:Exception){
                        CrashReporter.reportException(e, "SettingActivity FirebaseAnalytics Exception1", e)
                    }

                } else {
                    // 기기 권한 OFF → 확인 다이얼로그
                    Utils.showOrderConfirmDialog(this, "event") { proceed ->
                        if (proceed) {
                            // As with the order toggle, nothing is sent yet. The PUSH marker makes
                            // onResume send the event push opt-in through its non-ORDER branch
                            // once notifications are on.
                            pendingConsentType = "PUSH"
                        } else {
                            binding.tbEventPush.isSelected = !binding.tbEventPush.isSelected
                            pendingConsentType = ""
                        }
                    }
                }
            } else {
                pendingConsentType = ""
                // When event push goes off and neither SMS nor email is selected, this was the
                // last channel, so the marketing and night slots both get N. Example: SMS on and
                // email off gives a blank marketing slot, and therefore a blank night slot as
                // well.
                val marketingPush = if (binding.tbEventSms.isSelected || binding.tbEventEmail.isSelected) "" else "N"
                val nightValue = if(marketingPush == "N") "N" else ""
                sendAlarmInfo("push", AlarmInfo("","",0,"","","",marketingPush,"","",nightValue,"","",""))
            }
        }

        // The SMS toggle starts from stored key_sms_push.
        binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
        binding.tbEventSms.setOnClickListener {
            binding.tbEventSms.isSelected = !binding.tbEventSms.isSelected
            if(binding.tbEventSms.isSelected) {
                // SMS requests carry the stored event push state as the 1/0 flag, so they do not
                // change event push. Turning SMS on sends marketing Y only when the marketing
                // toggle is off.
                val marketingSms = if(binding.tbMarketing.isSelected) "" else "Y"
                sendAlarmInfo("sms", AlarmInfo("","",if(dataStoreViewModel.getBoolean("key_event_push")) 1 else 0,"","","",marketingSms,"Y","","","","",""))
            } else {
                // Turning SMS off sends marketing and night N only when event push and email are
                // both off. Example: event push still on leaves both slots blank.
                val marketingSms = if(binding.tbEventPush.isSelected || binding.tbEventEmail.isSelected) "" else  "N"
                val nightValue = if(marketingSms == "N") "N" else ""
                sendAlarmInfo("sms", AlarmInfo("","",if(dataStoreViewModel.getBoolean("key_event_push")) 1 else 0,"","","",marketingSms,"N","",nightValue,"","",""))
            }
        }

        // 이메일 수신 설정
        binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
        // The email handler follows the SMS rules with the ninth slot, and its requests use
        // alertId "email".
        binding.tbEventEmail.setOnClickListener {
            binding.tbEventEmail.isSelected = !binding.tbEventEmail.isSelected
            if(binding.tbEventEmail.isSelected) {
                val marketingEmail = if(binding.tbMarketing.isSelected) "" else "Y"
                sendAlarmInfo("email", AlarmInfo("","",if(dataStoreViewModel.getBoolean("key_event_push")) 1 else 0,"","","",marketingEmail,"","Y","","","",""))
            } else {
                // Email off withdraws marketing and night only when event push and SMS are both
                // off; otherwise both slots go blank.
                val marketingEmail = if(binding.tbEventPush.isSelected || binding.tbEventSms.isSelected) "" else  "N"
                val nightValue = if(marketingEmail == "N") "N" else ""
                sendAlarmInfo("email", AlarmInfo("","",if(dataStoreViewModel.getBoolean("key_event_push")) 1 else 0,"","","",marketingEmail,"","N",nightValue,"","",""))
            }
        }

        // 야간 알림이벤트/마케팅 수신 설정
        binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
        binding.tbNightPush.setOnClickListener {
            binding.tbNightPush.isSelected = !binding.tbNightPush.isSelected
            if(binding.tbNightPush.isSelected) {
                // Tells the night response observer that an opt-in was attempted, so on failure it
                // also restores the marketing, event push and SMS toggles.
                nightPushState = "Y"
                val marketingNight = if(binding.tbMarketing.isSelected) "" else "Y"
                // Night on sends flag 1 and Y in the SMS and night slots. It also sends Y for
                // marketing when the marketing toggle is off, so a single tap can change four
                // consents.
                sendAlarmInfo("night", AlarmInfo("","",1,"","","",marketingNight,"Y","","Y","","",""))

                // 푸시 변경 파이어 베이스 정의
                try {
                    // Logs the same user property and event name as the event push opt-in; this
                    // bundle holds only push_consent_status.
                    firebaseAnalytics?.setUserProperty("push_consent_status", "Y")

                    val bundle = Bundle().apply {
                        putString("push_consent_status", "Y")
                    }
                    firebaseAnalytics?.logEvent("save_agreement_info", bundle)
                } catch (e:Exception){
                    CrashReporter.reportException(e, "SettingActivity FirebaseAnalytics Exception1", e)
                }

            } else {
                nightPushState = "N"
                // Night off carries the stored event push state as the 1/0 flag and puts N only in
                // the night slot, leaving the marketing, SMS and email slots blank.
                val nightValue = if(dataStoreViewModel.getBoolean("key_event_push")) 1 else 0
                sendAlarmInfo("night", AlarmInfo("","",nightValue,"","","","","","","N","","",""))
            }
        }

        // The try catches only exceptions thrown while the remote config request is being set up.
        // Results and failures of the asynchronous fetch reach showLatestVersion inside
        // fetchRemoteConfig.
        try {
            fetchRemoteConfig()
        } catch (e: Exception) {
            e.printStackTrace()
            // Same no-update layout that showLatestVersion shows when it has no latest version.
            binding.tvCurrentVersionTitle.text = String.format(getString(AppResources.string.current_version_format), "8.4.1")
            binding.tvLatestVersion.visibility = View.GONE
            binding.tvLatestVersionInfo.visibility = View.VISIBLE
            binding.tvUpdate.visibility = View.GONE
        }

    }

    /**
     * Runs on first show and on every return, for example from the system notification page. The
     * order of steps matters. The banner and device status check reflect the current permission.
     * Pending consent is sent only if the permission is now on. The final sync redraws the order
     * and event push toggles from storage last.
     */
    override fun onResume() {
        super.onResume()
        // Only for a logged-in user with stored user data: the full consent state is requested by
        // member number; otherwise nothing is requested.
        if (Utils.isLoggedIn(dataStoreViewModel)) {
            dataStoreViewModel.getUserData()?.let {
                // The stored JSON is parsed into UserData with Gson; only memNo is used here.
                Gson().fromJson(it, UserData::class.java).let { userData ->
                    mainViewModel.fetchGetPushV3Response(userData.memNo)
                }
            }
        }

        // SETTING GA4 Trackings
        try {
            // 스크린 뷰 파라미터 설정
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "설정")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SettingActivity")
                val partnerId = BoriApplication.getInstance().mnmCode
                // Same partner_id fallback as the event push analytics in onCreate.
                putString("partner_id", if (partnerId == null || partnerId == "") "b_hybrid_m" else partnerId)
                putString("platform_type", "Mobile_Android")
            }
            // 스크린뷰 이벤트 로깅
            firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            Log.e("devtag", "SettingActivity onResume SCREEN_NAME=설정")
        } catch (e: Exception) {
            CrashReporter.reportException(e, "SettingActivity - OnResume SCREEN_NAME=설정" , e)
        }

        // The device-notifications-off banner is shown whenever the app's notifications are
        // disabled, and is rechecked on each resume.
        if (Utils.areNotificationsEnabled2(baseContext)) {
            binding.llDeviceNotificationOff.visibility = View.GONE
        } else {
            binding.llDeviceNotificationOff.visibility = View.VISIBLE
        }

        // 기기알림 변경내역 api 전송
        checkDevicePushStatus()

        // 기기 권한 변경 감지: 설정에서 권한 ON 복귀 시 대기 중인 동의 처리
        if (pendingConsentType.isNotEmpty()) {
            // The waiting consent is sent and cleared only once the permission is granted;
            // otherwise the marker stays for the next resume. Any value other than "ORDER" (here
            // "PUSH") sends the event push opt-in with the same marketing rule as the event push
            // toggle.
            if (Utils.areNotificationsEnabled2(baseContext)) {
                when (pendingConsentType) {
                    "ORDER" -> {
                        sendOrderAlarmInfo(true)
                    }
                    else -> {
                        val marketingPush = if (binding.tbMarketing.isSelected) "" else "Y"
                        sendAlarmInfo("push", AlarmInfo("", "", 1, "", "", "", marketingPush, "", "", "", "", "", ""))
                    }
                }
                pendingConsentType = ""
            }
        }

        // 저장된 값으로 주문알림/이벤트알림 토글 표시 동기화
        binding.tbOrderPush.isSelected = dataStoreViewModel.getBoolean("key_order_push")
        // A tap that was deferred into pendingConsentType may still show on these two toggles. The
        // stored values replace it until a response updates storage.
        binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
    }

    /**
     * Reports a change in the device-level notification permission, but only for a logged-in
     * member whose user data is stored. The previous state is kept as the string
     * "Key_device_push_enable", which is written only as "1" or "0".
     */
    fun checkDevicePushStatus() {
        val deviceNotificationOption = dataStoreViewModel.getString("Key_device_push_enable")
        // 1 when the system currently allows this app's notifications, else 0.
        val deviceNotifications = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) 1 else 0
        if(Utils.isMemberLoggedIn(dataStoreViewModel)) {
            val userDataJson = dataStoreViewModel.getUserData()
            if (userDataJson != null) {
                val userData = Gson().fromJson(userDataJson, UserData::class.java)
                // A stored "1" counts as 1 and anything else, including null, counts as 0.
                // Example: stored "0" with notifications now enabled gives 1 != 0, so the change
                // is stored and sent. Stored "1" with notifications enabled sends nothing.
                val isDeviceChanged = deviceNotifications != ("1" == deviceNotificationOption).let { if (it) 1 else 0 }
                if(isDeviceChanged) {
                    // Stored before the token arrives, so the next resume already compares against
                    // the new state even while this request is in flight.
                    dataStoreViewModel.setString("Key_device_push_enable", if (deviceNotifications == 1) "1" else "0")
                    val deviceId = Utils.getDeviceModelId(this)
                    val appVersion = Utils.getAppVersionName(this)
                    // Sending waits for the Firebase messaging token; registerDeviceToken builds
                    // the request once the task completes.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        registerDeviceToken(deviceId, deviceNotifications, userData, appVersion, task)
                    }
                }
            }
        }
    }

    /**
     * Shared path for every marketing-family toggle. It captures the user data from
     * Utils.getUserDataOrEmpty, the device id and the app version now, then finishes the request
     * when the token task completes. alertId is passed unchanged to fetchPutPushV2Response. The
     * toggles here use marketing, push, sms, email and night; registerDeviceToken passes an empty
     * one.
     */
    fun sendAlarmInfo(alertId: String, alarmInfo: AlarmInfo) {
        val userData = Utils.getUserDataOrEmpty(dataStoreViewModel)
        val deviceId = Utils.getDeviceModelId(this)
        val appVersion = Utils.getAppVersionName(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            updateAlarmInfoWithToken(alarmInfo, alertId, deviceId, userData, appVersion, task)
        }
    }

    /**
     * Nothing is sent when the token task fails, so no response arrives to confirm or revert the
     * tapped toggle. On success the caller's AlarmInfo is completed in place: type isAlarm, the
     * device id, the token as pushKey, member, guest and user ids from UserData, and the app
     * version.
     */
    private fun updateAlarmInfoWithToken(
        alarmInfo: AlarmInfo,
        alertId: String,
        deviceId: String,
        userData: UserData,
        appVersion: String,
        task: Task<String>
    ) {
        if (task.isSuccessful) {
            val token = task.result
            alarmInfo.isAlarmType = "isAlarm"
            alarmInfo.deviceId = deviceId
            alarmInfo.pushKey = token
            alarmInfo.memNo = userData.memNo
            alarmInfo.guestNo = userData.guestNo
            alarmInfo.userId = userData.userId
            alarmInfo.appVersion = appVersion
            // Read when the token arrives, not when the toggle was tapped: "1" if the system
            // allows this app's notifications, else "0".
            alarmInfo.isAlarmDevice = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) "1" else "0"
            mainViewModel.fetchPutPushV2Response(alarmInfo, alertId)
        }
    }

    /**
     * Order alerts use the 9-argument AlarmInfo with type isAlarmShipping and go through
     * fetchPutPushV3Response instead of the V2 call used by every other consent.
     */
    fun sendOrderAlarmInfo(value: Boolean) {
        val userData = Utils.getUserDataOrEmpty(dataStoreViewModel)
        val deviceId = Utils.getDeviceModelId(this)
        val appVersion = Utils.getAppVersionName(this)
        // true becomes 1 and false becomes 0 for the request flag.
        val intValue = value.let { if (it) 1 else 0 }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            sendShippingAlarmInfo(deviceId, intValue, userData, appVersion, task)
        }
    }

    /**
     * The request is built only after the token task succeeds; a failed task sends nothing.
     */
    private fun sendShippingAlarmInfo(deviceId: String, value: Int, userData: UserData, appVersion: String, task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            val requestBody = AlarmInfo(deviceId, token, value,"isAlarmShipping",userData.memNo, userData.guestNo, "", userData.userId, appVersion)
            mainViewModel.fetchPutPushV3Response(requestBody)
        }
    }

    /**
     * Sends the device permission state (1 or 0) with type isDevicePushOnOff and an empty alertId.
     * The event push observer skips responses of this type, so they change no consent toggle and
     * show no toast.
     */
    private fun registerDeviceToken(deviceId: String, isDevicePushOnOff: Int, userData: UserData, appVersion: String, task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            val requestBody = AlarmInfo(deviceId, token, isDevicePushOnOff,"isDevicePushOnOff",userData.memNo, userData.guestNo, "", "", "","", userData.userId, appVersion,"")
            mainViewModel.fetchPutPushV2Response(requestBody,"")
        }
    }

    /**
     * Attaches one observer per response kind. Each Success handler stores the returned flags,
     * redraws the toggles that response concerns and mirrors flags to Braze. Error and Loading
     * redraw the affected toggles from storage, so until Success they show the last confirmed
     * values rather than the tapped state. String flags count as on only when exactly "Y".
     */
    private fun observeViewModels() {
        // 전체 수신동의 설정값 조회
        mainViewModel.alarmHistoryResult.observe(this) {
            when (it) {
                is NetworkResult.Success -> {
                    // Each stored flag is written only when the server sent a value for it, so a
                    // missing field keeps the choice stored earlier.
                    it.data?.let { response ->
                        response.data?.isAlarmShipping?.let { value ->
                            dataStoreViewModel.setBoolean("key_order_push", value != 0)
                        }
                        response.data?.isAlarm?.let { value ->
                            dataStoreViewModel.setBoolean("key_event_push", value != 0)
                        }
                        response.data?.mktYn?.let { value ->
                            dataStoreViewModel.setBoolean("key_marketing", value == "Y")
                        }
                        response.data?.smsYn?.let { value ->
                            dataStoreViewModel.setBoolean("key_sms_push", value == "Y")
                        }
                        response.data?.mktEmailYn?.let { value ->
                            dataStoreViewModel.setBoolean("key_email_push", value == "Y")
                        }
                        response.data?.mktNightYn?.let { value ->
                            dataStoreViewModel.setBoolean("key_night_push", value == "Y")
                        }

                        // The toggles are redrawn from the response itself, not from storage. Int
                        // flags count as on for any value other than 0.
                        binding.tbOrderPush.isSelected = response.data?.isAlarmShipping != 0
                        binding.tbEventPush.isSelected = response.data?.isAlarm != 0
                        binding.tbMarketing.isSelected = response.data?.mktYn == "Y"
                        binding.tbEventSms.isSelected = response.data?.smsYn == "Y"
                        binding.tbEventEmail.isSelected = response.data?.mktEmailYn == "Y"
                        binding.tbNightPush.isSelected = response.data?.mktNightYn == "Y"
                    }
                }
                is NetworkResult.Error -> {
                    Log.d("SettingActivity", "getPushResponseV3 Error${it.message}")
                    // On Error, and on Loading below, all six toggles show the stored flags.
                    binding.tbOrderPush.isSelected = dataStoreViewModel.getBoolean("key_order_push")
                    binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                    binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
                    binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
                }
                is NetworkResult.Loading -> {
                    Log.d("SettingActivity", "getPushResponseV3 Loading")
                    binding.tbOrderPush.isSelected = dataStoreViewModel.getBoolean("key_order_push")
                    binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                    binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
                    binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
                }
            }
        }

        // 주문 알림 수신동의 응답
        mainViewModel.alarmHistoryResultLive.observe(this){
            when(it){
                is NetworkResult.Success -> {
                    // Stored as true only when isAlarm is exactly 1; null or any other value
                    // stores false. The toggle is only ever forced on here, never off, because an
                    // off request has already flipped it.
                    dataStoreViewModel.setBoolean("key_order_push", it.data?.data?.isAlarm?.let { if (it == 1) true else false } == true)
                    if(it.data?.data?.isAlarm?.let { if (it == 1) true else false } == true){
                        if (!binding.tbOrderPush.isSelected) {
                            binding.tbOrderPush.isSelected = true
                        }
                    }
                }
                is NetworkResult.Error -> {
                    binding.tbOrderPush.isSelected = dataStoreViewModel.getBoolean("key_order_push")
                }
                is NetworkResult.Loading -> {
                    binding.tbOrderPush.isSelected = dataStoreViewModel.getBoolean("key_order_push")
                }
            }
        }

        // 마케팅 수신동의 응답 (이벤트, sms, 이메일 등)
        mainViewModel.alarmInfoSecondaryResult.observe(this) {
            when (it) {
                is NetworkResult.Success -> {
                    // Event push is stored from isAlarm on every success, with null becoming
                    // false. The string flags are stored only when non-empty.
                    it.data?.data?.let { notiObj ->
                        dataStoreViewModel.setBoolean("key_event_push", notiObj.isAlarm?.let { if (it == 1) true else false } == true)
                        // 마케팅 : Y/N
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_marketing", notiObj.mktYn == "Y")
                        }
                        // SMS : Y/N
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_sms_push", notiObj.smsYn == "Y")
                        }
                        // 이메일 : Y/N
                        if (!notiObj.mktEmailYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_email_push", notiObj.mktEmailYn == "Y")
                        }
                        // 야간푸시 : Y/N
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_night_push", notiObj.mktNightYn == "Y")
                        }

                        // Today's date in the app's localized year-month-day pattern, used in the
                        // dialog message.
                        val pushDateTime = DateUtils.formatDate(Date(), "yyyy년 MM월 dd일")

                        // The channel toggles follow the returned marketing flag, with null read
                        // as N. Y turns event push, SMS and email on and night off; anything else
                        // turns all four off. The marketing toggle itself keeps its tapped state
                        // here.
                        val marketingYn = notiObj.mktYn ?: "N"
                        if (marketingYn == "Y") {
                            binding.tbEventPush.isSelected = true
                            binding.tbEventSms.isSelected = true
                            binding.tbEventEmail.isSelected = true
                            binding.tbNightPush.isSelected = false
                        } else {
                            binding.tbEventPush.isSelected = false
                            binding.tbEventSms.isSelected = false
                            binding.tbEventEmail.isSelected = false
                            binding.tbNightPush.isSelected = false
                        }

                        // Title and message both use agree or disagree, chosen by the same
                        // marketing flag as the toggles.
                        val changedYn = if (marketingYn == "Y") getString(AppResources.string.agree) else getString(
                            AppResources.string.disagree)
                        dialog.configure(
                            String.format(getString(AppResources.string.consent_change_title), changedYn),
                            String.format(getString(AppResources.string.consent_change_message), pushDateTime, changedYn, getString(AppResources.string.category_email)),
                            getString(AppResources.string.confirm),
                            "",
                            false,
                            null,
                            null
                        )

                        //브레이즈 업데이트
                        try {
                            // mkt_yn is always sent, as N for anything but Y. sms_yn and night_yn
                            // below are sent only when the response carries them.
                            val changedValue = marketingYn.let {
                                if (it == "Y") "Y" else "N"
                            }
                            Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                "mkt_yn",
                                changedValue
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(e, "SettingActivity putPushResponseMarketingV2 mkt_yn push change braze error", e)
                        }

                        //브레이즈 업데이트
                        try {
                            // push_yn follows isAlarm, with null treated as 0 and so sent as N.
                            val changedValue = (notiObj.isAlarm ?: 0).let {
                                if (it == 1) "Y" else "N"
                            }
                            Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                "push_yn",
                                changedValue
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(e, "SettingActivity putPushResponseMarketingV2 push_yn push change braze error", e)
                        }

                        //브레이즈 업데이트
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            try {
                                val changedValue = notiObj.smsYn.let {
                                    if (it == "Y") "Y" else "N"
                                }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "sms_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseMarketingV2, sms_yn push change braze error", e)
                            }
                        }

                        //브레이즈 업데이트
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            try {
                                val changedValue = notiObj.mktNightYn.let {
                                    if (it == "Y") "Y" else "N"
                                }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "night_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseMarketingV2 night_yn push change braze error", e)
                            }
                        }

                        // Sends the queued Braze attribute changes now rather than at the SDK's
                        // next scheduled flush.
                        requestBrazeDataFlush()
                    }
                }
                is NetworkResult.Error -> {
                    // Error and Loading restore all five marketing-family toggles, since a
                    // marketing request can change each of them.
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                    binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                    binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
                    binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
                }
                is NetworkResult.Loading -> {
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                    binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                    binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
                    binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
                }
            }
        }

        // 이벤트 푸시 수신동의 응답
        mainViewModel.alarmInfoResult3.observe(this) {
            when (it) {
                is NetworkResult.Success -> {
                    // Responses of type isDevicePushOnOff, as sent by registerDeviceToken, are
                    // ignored here entirely: no storage write, toggle change, toast or Braze
                    // update.
                    it.data?.data?.let { notiObj ->
                        if(notiObj.isAlarmType != "isDevicePushOnOff"){
                            dataStoreViewModel.setBoolean("key_event_push", notiObj.isAlarm?.let { if (it == 1) true else false } == true)
                            // 마케팅 : Y/N
                            if (!notiObj.mktYn.isNullOrEmpty()) {
                                dataStoreViewModel.setBoolean("key_marketing", notiObj.mktYn == "Y")
                            }
                            // SMS : Y/N
                            if (!notiObj.smsYn.isNullOrEmpty()) {
                                dataStoreViewModel.setBoolean("key_sms_push", notiObj.smsYn == "Y")
                            }
                            // 이메일 : Y/N
                            if (!notiObj.mktEmailYn.isNullOrEmpty()) {
                                dataStoreViewModel.setBoolean("key_email_push", notiObj.mktEmailYn == "Y")
                            }
                            // 야간푸시 : Y/N
                            if (!notiObj.mktNightYn.isNullOrEmpty()) {
                                dataStoreViewModel.setBoolean("key_night_push", notiObj.mktNightYn == "Y")
                            }

                            // When isAlarm is 1, event push is forced on, and marketing is turned
                            // on if it was returned as Y. Otherwise marketing and night turn off
                            // only when marketing came back as N; a blank or missing marketing
                            // value leaves both as they are.
                            val alarmYn = notiObj.isAlarm // 이벤트알림 : 1/0
                            if (alarmYn == 1) {
                                if (notiObj.mktYn == "Y") {
                                    binding.tbMarketing.isSelected = true
                                }
                                if(!binding.tbEventPush.isSelected){
                                    binding.tbEventPush.isSelected = true
                                }

                            } else {
                                if (notiObj.mktYn == "N") {
                                    binding.tbMarketing.isSelected = false
                                    binding.tbNightPush.isSelected = false
                                }
                            }

                            // The toast reports the event push result; a null isAlarm counts as
                            // disagree.
                            setPushStateDialog(PUSH_TYPE, alarmYn == 1)

                            //브레이즈 업데이트
                            try {
                                // push_yn is sent on every event push response, with a null
                                // isAlarm giving N.
                                val changedValue = if (alarmYn == 1) "Y" else "N"
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "push_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseV2 push_yn push change braze error", e)
                            }

                            //브레이즈 업데이트
                            if (!notiObj.mktYn.isNullOrEmpty()) {
                                try {
                                    val changedValue = (notiObj.mktYn == "Y").let { if (it) "Y" else "N" }
                                    Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                        "mkt_yn",
                                        changedValue
                                    )
                                } catch (e: Exception) {
                                    CrashReporter.reportException(e, "SettingActivity putPushResponseV2 mkt_yn push change braze error", e)
                                }
                            }

                            //브레이즈 업데이트
                            if (!notiObj.mktNightYn.isNullOrEmpty()) {
                                try {
                                    val changedValue = notiObj.mktNightYn.let {
                                        if (it == "Y") "Y" else "N"
                                    }
                                    Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                        "night_yn",
                                        changedValue
                                    )
                                } catch (e: Exception) {
                                    CrashReporter.reportException(e, "SettingActivity putPushResponseV2 night_yn push change braze error", e)
                                }
                            }


                            requestBrazeDataFlush()
                        }
                    }
                }
                is NetworkResult.Error -> {
                    // Restores only the marketing and event push toggles from storage.
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                }
                is NetworkResult.Loading -> {
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                }
            }
        }

        // SMS 수신동의 응답
        mainViewModel.alarmDeleteResultLive.observe(this){
            when (it) {
                is NetworkResult.Success -> {
                    it.data?.data?.let { notiObj ->
                        dataStoreViewModel.setBoolean("key_event_push", notiObj.isAlarm?.let { if (it == 1) true else false } == true)
                        // 마케팅 : Y/N
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_marketing", notiObj.mktYn == "Y")
                        }
                        // SMS : Y/N
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_sms_push", notiObj.smsYn == "Y")
                        }
                        // 이메일 : Y/N
                        if (!notiObj.mktEmailYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_email_push", notiObj.mktEmailYn == "Y")
                        }
                        // 야간푸시 : Y/N
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_night_push", notiObj.mktNightYn == "Y")
                        }

                        // Same pattern keyed on the SMS flag, with null read as N. When it is Y,
                        // marketing turns on if returned Y. Otherwise marketing and night turn off
                        // only when marketing came back N.
                        val smsYn = notiObj.smsYn ?: "N"
                        if (smsYn == "Y") {
                            if(notiObj.mktYn == "Y") {
                                binding.tbMarketing.isSelected = true
                            }
                        } else {
                            if(notiObj.mktYn == "N") {
                                binding.tbMarketing.isSelected = false
                                binding.tbNightPush.isSelected = false
                            }
                        }

                        // The toast reports agree only when the SMS flag is Y.
                        setPushStateDialog(SMS_TYPE, smsYn == "Y")

                        //브레이즈 업데이트
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            // sms_yn, mkt_yn and night_yn are each sent only when the response
                            // carries that field; SMS responses do not update push_yn.
                            try {
                                val changedValue = (notiObj.smsYn == "Y").let { if (it) "Y" else "N" }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "sms_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseSmsV2, sms_yn push change braze error", e)
                            }
                        }

                        //브레이즈 업데이트
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            try {
                                val changedValue = (notiObj.mktYn == "Y").let { if (it) "Y" else "N" }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "mkt_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseSmsV2 mkt_yn push change braze error", e)
                            }
                        }

                        //브레이즈 업데이트
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            try {
                                val changedValue = notiObj.mktNightYn.let {
                                    if (it == "Y") "Y" else "N"
                                }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "night_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseSmsV2 night_yn push change braze error", e)
                            }
                        }

                        requestBrazeDataFlush()
                    }
                }
                is NetworkResult.Error -> {
                    // Restores only the marketing and SMS toggles from storage.
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                }
                is NetworkResult.Loading -> {
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                }
            }
        }

        // 이메일 수신동의 응답
        mainViewModel.alarmInfoUpdateResultLive.observe(this){
            when (it) {
                is NetworkResult.Success -> {
                    it.data?.data?.let { notiObj ->
                        dataStoreViewModel.setBoolean("key_event_push", notiObj.isAlarm?.let { if (it == 1) true else false } == true)
                        // 마케팅 : Y/N
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_marketing", notiObj.mktYn == "Y")
                        }
                        // SMS : Y/N
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_sms_push", notiObj.smsYn == "Y")
                        }
                        // 이메일 : Y/N
                        if (!notiObj.mktEmailYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_email_push", notiObj.mktEmailYn == "Y")
                        }
                        // 야간푸시 : Y/N
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_night_push", notiObj.mktNightYn == "Y")
                        }

                        // Here a null email flag is not defaulted; it fails the == "Y" test, takes
                        // the off branch and the toast reports disagree.
                        val emailYn = notiObj.mktEmailYn
                        if (emailYn == "Y") {
                            if(notiObj.mktYn == "Y") {
                                binding.tbMarketing.isSelected = true
                            }
                        } else {
                            if(notiObj.mktYn == "N") {
                                binding.tbMarketing.isSelected = false
                                binding.tbNightPush.isSelected = false
                            }
                        }

                        // The toast reports agree only when the email flag is exactly Y.
                        setPushStateDialog(EMAIL_TYPE, emailYn == "Y")

                        //브레이즈 업데이트
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            // Email responses mirror only mkt_yn and night_yn, each when present.
                            try {
                                val changedValue = (notiObj.mktYn == "Y").let { if (it) "Y" else "N" }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "mkt_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseEmailV2 mkt_yn push change braze error", e)
                            }
                        }

                        //브레이즈 업데이트
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            try {
                                val changedValue = notiObj.mktNightYn.let {
                                    if (it == "Y") "Y" else "N"
                                }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "night_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseEmailV2 night_yn push change braze error", e)
                            }
                        }

                        requestBrazeDataFlush()
                    }
                }
                is NetworkResult.Error -> {
                    // Restores only the marketing and email toggles from storage.
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
                }
                is NetworkResult.Loading -> {
                    binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                    binding.tbEventEmail.isSelected = dataStoreViewModel.getBoolean("key_email_push")
                }
            }
        }

        // 야간 수신동의 응답
        mainViewModel.alarmInfoListResultLive.observe(this){
            when(it){
                is NetworkResult.Success -> {
                    it.data?.data?.let { notiObj ->
                        dataStoreViewModel.setBoolean("key_event_push", notiObj.isAlarm?.let { if (it == 1) true else false } == true)
                        // 마케팅 : Y/N
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_marketing", notiObj.mktYn == "Y")
                        }
                        // SMS : Y/N
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_sms_push", notiObj.smsYn == "Y")
                        }
                        // 이메일 : Y/N
                        if (!notiObj.mktEmailYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_email_push", notiObj.mktEmailYn == "Y")
                        }
                        // 야간푸시 : Y/N
                        if (!notiObj.mktNightYn.isNullOrEmpty()) {
                            dataStoreViewModel.setBoolean("key_night_push", notiObj.mktNightYn == "Y")
                        }

                        // Night Y turns on whichever of marketing, event push and SMS the server
                        // returned as on, then shows the agree dialog with the night category. Any
                        // other value (null read as N) only shows the disagree toast.
                        val nightYn = notiObj.mktNightYn ?: "N"
                        if (nightYn == "Y") {
                            if (notiObj.mktYn == "Y") {
                                binding.tbMarketing.isSelected = true
                            }

                            if (notiObj.isAlarm == 1) {
                                binding.tbEventPush.isSelected = true
                            }

                            if (notiObj.smsYn == "Y") {
                                binding.tbEventSms.isSelected = true
                            }

                            // Same date pattern as the marketing result dialog.
                            val pushDateTime = DateUtils.formatDate(Date(), "yyyy년 MM월 dd일")

                            dialog.configure(
                                String.format(getString(AppResources.string.consent_change_title), getString(AppResources.string.agree)),
                                String.format(getString(AppResources.string.consent_change_message), pushDateTime, getString(AppResources.string.agree), getString(AppResources.string.category_night_push)),
                                getString(AppResources.string.confirm),
                                "",
                                false,
                                null,
                                null
                            )
                        } else {
                            // The off result uses a toast instead of the dialog.
                            setPushStateDialog(NIGHT_TYPE, false)
                        }

                        //브레이즈 업데이트
                        try {
                            // night_yn is always sent here. mkt_yn and sms_yn are sent when
                            // non-empty, and push_yn whenever isAlarm is non-null.
                            val changedValue = (nightYn == "Y").let {
                                if (it) "Y" else "N"
                            }
                            Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                "night_yn",
                                changedValue
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(e, "SettingActivity putPushResponseNightV2 night_yn push change braze error", e)
                        }

                        //브레이즈 업데이트
                        if (!notiObj.mktYn.isNullOrEmpty()) {
                            try {
                                val changedValue = (notiObj.mktYn == "Y").let { if (it) "Y" else "N" }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "mkt_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseNightV2 mkt_yn push change braze error", e)
                            }
                        }

                        //브레이즈 업데이트
                        if (notiObj.isAlarm != null) {
                            try {
                                val changedValue = (notiObj.isAlarm == 1).let { if (it) "Y" else "N" }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "push_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseNightV2 push_yn push change braze error", e)
                            }
                        }

                        //브레이즈 업데이트
                        if (!notiObj.smsYn.isNullOrEmpty()) {
                            try {
                                val changedValue = notiObj.smsYn.let {
                                    if (it == "Y") "Y" else "N"
                                }
                                Braze.getInstance(this).currentUser?.setCustomUserAttribute(
                                    "sms_yn",
                                    changedValue
                                )
                            } catch (e: Exception) {
                                CrashReporter.reportException(e, "SettingActivity putPushResponseNightV2, sms_yn push change braze error", e)
                            }
                        }

                        requestBrazeDataFlush()
                    }
                }
                is NetworkResult.Error -> {
                    // nightPushState "Y" means the last night tap was an opt-in that also sent
                    // marketing, event push and SMS changes, so those toggles are restored too.
                    // The night toggle is restored in every case.
                    if(nightPushState == "Y") {
                        binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                        binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                        binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                    }
                    binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
                }
                is NetworkResult.Loading -> {
                    if(nightPushState == "Y") {
                        binding.tbMarketing.isSelected = dataStoreViewModel.getBoolean("key_marketing")
                        binding.tbEventPush.isSelected = dataStoreViewModel.getBoolean("key_event_push")
                        binding.tbEventSms.isSelected = dataStoreViewModel.getBoolean("key_sms_push")
                    }
                    binding.tbNightPush.isSelected = dataStoreViewModel.getBoolean("key_night_push")
                }
            }
        }
    }

    /**
     * Reads market_version from Remote Config. fetch(600) reuses cached values no older than 600
     * seconds. A successful fetch is activated before the value is read. An unsuccessful
     * completion or a failure passes an empty string, which shows the no-update layout.
     */
    fun fetchRemoteConfig() {
        val config = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        config.setConfigSettingsAsync(configSettings)
        // Defaults come from the AppResources.xml.rc resource.
        config.setDefaultsAsync(AppResources.xml.rc)

        config.fetch(600).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // activate() is asynchronous, so the value is read once activation completes.
                config.activate().addOnCompleteListener {
                    // Read only after activation completes, so the newly fetched value is the one
                    // returned.
                    val latestVersion = config.getString("market_version")
                    showLatestVersion(latestVersion)
                }
            } else {
                showLatestVersion("")
            }
        }.addOnFailureListener {
            showLatestVersion("")
        }
    }

    /**
     * Null or empty input shows the current version, the info text and no update button. Otherwise
     * Utils.compareVersions compares the current version literal with latestVersion. A negative
     * result shows the latest version and an update button. Zero or positive shows the same layout
     * as the empty case.
     */
    fun showLatestVersion(latestVersion: String?) {

        if (latestVersion != null && "" != latestVersion) {
            binding.tvCurrentVersionTitle.text = String.format(getString(AppResources.string.current_version_format), "8.4.1")

            // The current version is a literal here and in every other version text in this class,
            // so all of them must change together.
            if (Utils.compareVersions("8.4.1", latestVersion) < 0) {
                binding.tvLatestVersionInfo.text = resources.getString(AppResources.string.update_available)
                binding.tvLatestVersion.text = String.format(getString(AppResources.string.latest_version_format), latestVersion)
                binding.tvLatestVersion.visibility = View.VISIBLE
                binding.tvLatestVersionInfo.visibility = View.GONE
                binding.tvUpdate.visibility = View.VISIBLE

                binding.tvUpdate.setOnSingleClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AlertDialog.Builder(this)
                            .setMessage("일시적인 오류로 플레이 스토어 앱을 찾을 수 없습니다.\n계속 문제가 발생 할 경우 플레이 스토어 앱 설치 여부 확인 해주세요.\n설치되어 있다면 플레이 스토어 앱에서 직접 업데이트 해주세요.")
                            .setPositiveButton("확인") { _, _ ->
                                finish()
                            }
                            .setCancelable(false)
                            .show()
                    }
                }

            } else {

                binding.tvCurrentVersionTitle.text = String.format(getString(AppResources.string.current_version_format), "8.4.1")
                binding.tvLatestVersion.visibility = View.GONE
                binding.tvLatestVersionInfo.visibility = View.VISIBLE
                binding.tvUpdate.visibility = View.GONE
            }
        } else {
            binding.tvCurrentVersionTitle.text = String.format(getString(AppResources.string.current_version_format), "8.4.1")
            binding.tvLatestVersion.visibility = View.GONE
            binding.tvLatestVersionInfo.visibility = View.VISIBLE
            binding.tvUpdate.visibility = View.GONE
        }
    }
    
    /**
     * Asks the Braze SDK to send pending user attribute changes now. Every Success handler that
     * sets attributes calls this last.
     */
    fun requestBrazeDataFlush(){
        Braze.getInstance(this).requestImmediateDataFlush()
    }

    /**
     * Shows a short Toast. It fills consent_change_toast with today's date as yyyy.MM.dd, the
     * category label for type and the agree or disagree text; an unknown type uses the push label.
     * Example: (SMS_TYPE, true) produces today's date, the SMS label and the agree text.
     */
    fun setPushStateDialog(type : String, isOn : Boolean){
        // The format takes three arguments in this order: date, category, agreement status.
        val messageFormat = getString(AppResources.string.consent_change_toast)
        val currentDate = DateUtils.formatDate(Date(), "yyyy.MM.dd")
        val categoryType = when (type) {
            SMS_TYPE -> getString(AppResources.string.category_sms)
            PUSH_TYPE ->getString(AppResources.string.category_push)
            EMAIL_TYPE -> getString(AppResources.string.category_email)
            NIGHT_TYPE -> getString(AppResources.string.category_night_push)
            else -> getString(AppResources.string.category_push)
        }
        val agreementStatus = if (isOn) getString(AppResources.string.agree) else getString(AppResources.string.disagree)
        val message = String.format(messageFormat, currentDate, categoryType, agreementStatus)
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }
}
