/*
 * Shows a carousel of ad campaigns fetched from the server, dropping campaigns based on which
 * packages are installed on the device. When the view is created, it marks the offerwall type as
 * carousel, attaches the shared AdController and registers a broadcast receiver, then either shows
 * a privacy dialog or calls init directly. init binds the carousel view, requests the campaign
 * list inside CommonUtils.runAfterCheck, and separately records a visit. getLists parses the JSON
 * response, stores price decimal and notice values in the "NStationSDK" preferences, filters
 * campaigns through isNotTarget and passes the rest to the carousel view.
 */
package com.mitetix.nstation.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AdController
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.CommonUtils
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.common.OfferwallType
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.network.ApiRequest
import com.mitetix.nstation.ui.control.AdCarouselView
import com.mitetix.nstation.ui.dialog.PrivacyDialog
import org.json.JSONObject

class AdCarouselFragment() : Fragment() {
    private var initialContext: Context? = null

    /**
     * Constructor that keeps the given context
     * @param context Context
     */
    constructor(context: Context): this() {
        initialContext = context
    }

    private var adList = arrayListOf<AdItem>()
    lateinit var adCarouselView: AdCarouselView

    private lateinit var cp: AdController
    /**
     * The same receiver instance is registered in onViewCreated and unregistered in onDestroyView,
     * so it must not be replaced between those calls.
     */
    private val broadcastReceiver: BroadcastReceiver = AdCarouselReceiver(this)
    /**
     * Assigned in onViewCreated; the getLists callback reads it, so getLists must not run before
     * the view has been created.
     */
    lateinit var sp: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ad_carousel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Set offerwall type
        AppConfig.offerwallType = OfferwallType.CAROUSEL
        
        // Creates the shared AdController singleton on first use; cp is later used to parse
        // campaign rows and to clear cachedItems.
        if (AdController.instance == null) AdController.instance = AdController()
        cp = AdController.instance!!
        cp.attach(requireContext())

        val initFilter = IntentFilter(AppConfig.actionOne)
        initFilter.addAction(AppConfig.actionTwo)

        // The receiver listens for both actionOne and actionTwo, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching it.
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastReceiver,
            initFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        sp = requireContext().getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)
        
        val isPrivacyPopupEnable = sp.getBoolean("PREFER_PRIVACY_POPUP", false)
        val isPrivacyAgree = sp.getBoolean("PREFER_PRIVACY_AGREE", false)
        // Both flags default to false, so when either key is missing the dialog is skipped and
        // init runs at once; the callback receives the view in place of init being called here.
        if (isPrivacyPopupEnable && !isPrivacyAgree) {
            val privacyCallback = PrivacyAgreeCallback(this, view)

            val dialog = PrivacyDialog(requireContext(), privacyCallback)
            dialog.show()

        } else {
            init(view)
        }
        
    }

    private fun getVisit() {
        val sp: SharedPreferences? =
            requireContext().getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)

        val api = ApiRequest(sp!!)
        // A failed visit request is only logged and does not change the screen.
        api.requestVisit { isSuccess, result ->

            if (!isSuccess) {
                Logger.error(
                    "NStationFragment",
                    "getLists error : $result"
                )
            }
        }
    }


    fun init(v: View) {
        adCarouselView = v.findViewById(R.id.ad_carousel_view)
        adCarouselView.setTitleText(getString(R.string.nstation_title))

        // 완료 후 리스트 가져오기
        CommonUtils.runAfterCheck(context) {
            // The list request runs in the block passed to runAfterCheck, so its timing depends on
            // that check.
            getLists()
        }

        // 방문자수 카운트하기
        getVisit()
    }

    fun getLists() {

        // Returns early when the fragment is detached, because requireContext below would throw.
        if (context == null) return

        val preferences: SharedPreferences? =
            requireContext().getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)

        val api = ApiRequest(preferences!!)

        val tManager: TelephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = tManager.simOperatorName
        Logger.debug(
            "getSimOperatorName operator:",
            operator
        )

        api.requestList(operator) { isSuccess, result ->

            if (!isSuccess) {
                Logger.error(
                    "NStationFragment",
                    "getLists error : $result"
                )

                // HTTP 4xx / 5xx error
                adCarouselView.setError(
                    if (result.toString().contains("Exception:")) {
                        // Exception text is cut at its first colon, so "java.io.IOException:
                        // timeout" shows as "java.io.IOException"; any other result shows as, for
                        // example, "Error Code : 404".
                        result.toString().split(":")[0]
                    } else {
                        "Error Code : $result"
                    }
                )

                // Returning here leaves adList and the carousel as they were.
                return@requestList
            }

            // The list is reset before parsing, so a parse failure leaves it empty or holding only
            // the rows read before the failure.
            adList = arrayListOf()
            try {
                Logger.debug(
                    "NStationFragment",
                    "obj length:" + result.toString().length
                )

                val json = JSONObject(result.toString())
                val row = json.optJSONArray("camp") // 캠페인 리스트

                // Missing fields fall back to -1, and the notice text falls back to the string
                // "null".
                val adtype = json.optInt("adtype", -1)
                val rewardtype = json.optInt("rewardtype", -1)
                val priceDecimal = json.optInt("pricedecimal", -1)
                val noticecontents = json.optString("noticecontents", "null")
                
                // These values are saved before the campaign rows are parsed; the price decimal is
                // read back below to configure the view.
                sp.edit().putInt("PREFER_PRICE_DECIMAL", priceDecimal)
                    .putString("PREFER_NOTICE_CONTENTS", noticecontents).apply()

                row?.let {

                    val len = it.length()

                    // A row that is not a JSON object throws, which ends the loop; rows added
                    // before it are kept.
                    for (i in 0 until len) {
                        val rowObject = it.getJSONObject(i)

                        // targetpackage / detargetpackage 처리
                        if (isNotTarget(rowObject)) continue

                        // adtype에 따라 다른 파라미터로 해석
                        val newadItem: AdItem = cp.parseAdItem(rowObject, adtype, rewardtype)

                        adList.add(newadItem)
                    }


                }

            } catch (e: java.lang.Exception) {
                // Parse errors are swallowed and logged only when logging is enabled.
                if (Logger.isLog) {
                    Log.w("MLog NStationFragment", "getLists", e)
                }
            }

            Logger.debug(
                "NStationFragment",
                "adList.size:" + adList.size
            )

            // An empty result does not call setList, so the carousel keeps whatever it showed
            // before.
            if (adList.size > 0) {

                adCarouselView.setList(adList)
            }

            // When parsing failed before the save above, this reads the value stored by an earlier
            // request, or -1 if none was stored.
            val priceDecimal = sp.getInt("PREFER_PRICE_DECIMAL", -1)
            adCarouselView.setPriceDecimal(priceDecimal)

            // 광고 아이템 데이터는 한번 리스트로 보여준 후 바로 clear 한다.
            cp.cachedItems.clear()
        }
    }

    /**
     * 노출 대상
     * 특정 app 설치된 경우 타겟으로 처리 하지 않음
     */
    private fun isNotTarget(rowObject: JSONObject): Boolean {
        // Returns true to exclude a campaign. If any package in detargetpackage is installed, the
        // campaign is excluded. Entries that are not strings throw ClassCastException, which the
        // catch in getLists handles.
        if (rowObject.has("detargetpackage")) {
            val ja = rowObject.getJSONArray("detargetpackage")

            val len = ja.length()
            for (i in 0 until len) {
                if (CommonUtils.isPackageInstalled(
                        requireContext().packageManager,
                        ja.get(i) as String
                    )
                ) {
                    Logger.debug(
                        "NStationFragment",
                        "isNotTarget campid : " + rowObject.optInt("campid", -1) + " / detargetpackage" + ja.get(
                            i
                        )
                    )
                    return true
                }
            }
        }

        // A missing or empty targetpackage array means the campaign has no install requirement and
        // is shown.
        if (!rowObject.has("targetpackage")) return false

        val ja = rowObject.getJSONArray("targetpackage")
        if (ja.length() < 1) return false

        var isExist = false
        val len = ja.length()
        for (i in 0 until len) {
            if (CommonUtils.isPackageInstalled(
                    requireContext().packageManager,
                    ja.get(i) as String
                )) {
                // The loop does not break, so every package is checked. For example, with
                // ["a","b"] and only b installed, isExist becomes true and the campaign is kept.
                isExist = true
            }
        }

        if (isExist) return false

        Logger.debug(
            "NStationFragment",
            "isNotTarget campid : " + rowObject.optInt("campid", -1) + " / targetpackage" + ja
        )
        return true
    }

    override fun onResume() {
        super.onResume()

        AppConfig.offerwallType = OfferwallType.CAROUSEL
        
        // Attaches again on each resume with the current context, and resets the offerwall type in
        // case another screen changed it.
        cp.attach(requireContext())
    }

    override fun onDestroyView() {
        // Unregisters before calling super, matching the registration made in onViewCreated.
        requireContext().unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }
}
