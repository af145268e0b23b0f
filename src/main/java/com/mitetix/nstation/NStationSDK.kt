/*
 * Second entry point, backed by the shared AdController, that fetches the server's app version,
 * sets the host and passes campaign joins to the controller. init has to run first, because
 * flowJoin and flowParticipation dereference cp with !!. The host, open id and device info setters
 * write to the same "NStationSDK" preferences file that NStation.init fills.
 */
package com.mitetix.nstation

import android.app.Activity
import android.content.Context
import com.mitetix.nstation.common.AdController
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.CommonUtils
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.model.Camp
import com.mitetix.nstation.network.ApiCallback
import com.mitetix.nstation.network.ApiRequest
import org.json.JSONObject

object NStationSDK {

    /**
     * Holds the process-wide AdController after init and is null before it.
     */
    private var cp: AdController? = null

    @JvmStatic
    public fun getSDKInfo(context: Context, versionListener: VersionListener) {

        val pref = context.getSharedPreferences("NStationSDK", Activity.MODE_PRIVATE)
        val request = ApiRequest(pref)
        val callback = ApiCallback { result, obj ->
            if (!result) {
                Logger.error("NStationSDK", "getSDKInfo error : $obj")
                versionListener.onVersion(false, obj)
                return@ApiCallback
            }
            // A failure passes the raw result with false. On success the listener is called with
            // true from finally: unparseable text leaves version at "0.0.0", while valid JSON
            // without "appver" yields an empty string from optString.
            var version = "0.0.0"
            try {
                val json = JSONObject(obj.toString())
                version = json.optString("appver")
            } catch (e: Exception) {
                Logger.debug("NStationSDK", "getSDKInfo", e)
            } finally {
                versionListener.onVersion(true, version)
            }
        }
        request.let {
            it.urlStr = it.baseUrl + "/sdkgetinfo"
            it.method = "GET"
            it.callback = callback
            it.parameters.put("os", AppConfig.osType)
        }
        request.send()
    }

    /**
     * NStation SDK 초기화
     */
    @JvmStatic
    public fun init(context: Context?) {
        // Reuses an existing AdController so that repeated init calls share one instance; context
        // must be non-null, or context!! throws.
        if (AdController.instance == null) {
            AdController.instance = AdController()
        }
        cp = AdController.instance
        cp!!.init(context!!)
        CommonUtils.setup(context, null)
        // Clears any stored open id on every init, so setOpenID must follow init.
        setOpenID(context, null)
    }

    @JvmStatic
    public fun setH(h: String?) {
        // Sets only the in-memory host; setHostUrl below stores host values in preferences
        // instead.
        AppConfig.hostUrl = h
    }

    /**
     * 캠페인 참여 처리를 위해 호출합니다.
     */
    @JvmStatic
    public fun flowJoin(rewardtype: Int, campid: Int, bm: Int, bmcheck: Int, campaignPackage: String?) {
        // Only the passed campaign fields vary; the remaining constructor arguments are fixed at
        // -1, null or 2.
        val camp = Camp(-1, rewardtype, campid, bm, bmcheck, null, campaignPackage, null, null, null, (-1).toDouble(), null, null, -1, null, 2, -1)
        cp!!.join(camp)
    }

    /**
     * 캠페인 참여 처리를 위해 호출합니다.
     */
    @JvmStatic
    public fun flowParticipation(context: Context, rewardtype: Int, campid: Int, bm: Int, bmcheck: Int, campaignPackage: String?) {
        val camp = Camp(-1, rewardtype, campid, bm, bmcheck, null, campaignPackage, null, null, null, (-1).toDouble(), null, null, -1, null, 2, -1)
        // The cast throws ClassCastException when context is not an Activity.
        cp!!.join(camp, context as Activity)
    }

    /**
     * 호스트 서버(기본 사이트 접근, 파트너 사이트 접근)접근 url 을 설정합니다.
     */
    @JvmStatic
    public fun setHostUrl(context: Context, hostUrl: String?, hostPartnerUrl: String?) {
        (context.getSharedPreferences("NStationSDK", Activity.MODE_PRIVATE).edit()).putString("PREFER_HOST_URL", hostUrl).putString("PREFER_HOST_PARTNER_URL", hostPartnerUrl).apply()
    }

    /**
     * Open ID 를 설정합니다.
     */
    @JvmStatic
    public fun setOpenID(context: Context, openid: String?) {
        (context.getSharedPreferences("NStationSDK", Activity.MODE_PRIVATE).edit()).putString("PREFER_OPEN_ID", openid).apply()
    }

    /**
     * ADID 와 검수 여부를 설정합니다.
     */
    @JvmStatic
    public fun setInfo(context: Context, adid: String?, isInspect: Boolean) {
        (context.getSharedPreferences("NStationSDK", Activity.MODE_PRIVATE).edit()).putString("PREFER_ADID", adid).putBoolean("PREFER_INSPECTION", isInspect).apply()
    }
}
