/*
 * Public entry point that stores user, key and display settings in the private "NStationSDK"
 * preferences file, and asks the server for a user's point balance or spends points. init must
 * succeed first: it assigns the shared sp and the single disSetEditor that every setter reuses,
 * and getPoint and setPointUse build their ApiRequest from sp. Each setter writes one key and
 * applies it at once, so values outlive the process. Network results come back through an
 * ApiCallback, which hands the parsed point string or an error text to OnPointListener.
 */
package com.mitetix.nstation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.network.ApiCallback
import com.mitetix.nstation.network.ApiRequest
import com.mitetix.nstation.ui.activity.NStationActivity
import org.json.JSONObject

public object NStation {
    /**
     * One editor, created in init and reused by every setter; because it is lateinit, any setter
     * called before a successful init throws UninitializedPropertyAccessException.
     */
    lateinit var disSetEditor: SharedPreferences.Editor
    /**
     * Stays null until init passes its checks; getPoint and setPointUse dereference it with !!, so
     * they throw NullPointerException before then.
     */
    var sp: SharedPreferences? = null
    /**
     * Plain Int values; setGender, setListType and setBenefitsType store whatever Int they receive
     * without checking it against these.
     */
    const val TYPE_GENDER_MAN = 1
    const val TYPE_GENDER_WOMAN = 2
    const val TYPE_GENDER_UNKNOWN = 0
    const val TYPE_BENEFITS_DISPLAY_POPUP = 0
    const val TYPE_BENEFITS_DISPLAY_LIST_TOP = 1
    const val TYPE_LIST_NATIVE = 1
    const val TYPE_LIST_ICON = 2

    @JvmStatic
    public fun getPoint(listener: OnPointListener?) {
        val request = ApiRequest(sp!!)
        // On failure the listener gets onError with the raw result text. On success the body is
        // parsed as JSON, and its "point" value goes to onPoint, or an empty string when the key
        // is absent. A body that is not valid JSON is only printed, so the listener hears nothing.
        val callback = ApiCallback { result, obj ->
            if (!result) {
                Logger.error("NStation", "getPoint error")
                if (listener != null) {
                    listener.onError(obj.toString())
                }
                return@ApiCallback
            }
            try {
                Logger.debug("NStation", "obj length:" + obj.toString().length)
                val json = JSONObject(obj.toString())
                val point = json.optString("point")
                if (listener != null) {
                    listener.onPoint(point)
                    return@ApiCallback
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Key, sub-key and user id come from the request's own mkey, mcKey and userId properties,
        // not from arguments to this method.
        request.urlStr = request.baseUrl + AppConfig.pathPoint
        request.method = "GET"
        request.callback = callback
        request.parameters.put("mkey", request.mkey)
        request.parameters.put("mckey", request.mcKey)
        request.parameters.put("userid", request.userId)
        request.send()
    }

    /**
     * 포인트를 사용합니다.
     * 성공시 응답의 포인트 값을 리스너로 전달합니다.
     */
    @JvmStatic
    public fun setPointUse(usePoint: String?, listener: OnPointListener?) {
        val request = ApiRequest(sp!!)
        // Unlike getPoint, a failed request is only logged and the listener gets no call. A
        // successful reply is handled the same way, passing the returned "point" string to
        // onPoint.
        val callback = ApiCallback { result, obj ->
            if (!result) {
                Logger.error("NStation", "setPointUse error")
                return@ApiCallback
            }
            try {
                Logger.debug("NStation", "obj length:" + obj.toString().length)
                val json = JSONObject(obj.toString())
                val point = json.optString("point")
                if (listener != null) {
                    listener.onPoint(point)
                    return@ApiCallback
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        request.urlStr = request.baseUrl + AppConfig.pathUsePoint
        request.method = "GET"
        request.callback = callback
        request.parameters.put("mkey", request.mkey)
        request.parameters.put("mckey", request.mcKey)
        request.parameters.put("userid", request.userId)
        // The amount is forwarded as the caller's string, with no parsing or range check here.
        request.parameters.put("point", usePoint)
        request.send()
    }

    @JvmStatic
    public fun init(context: Context, mkey: Int, mckeyOfferwall: Int, mckeyCarousel: Int, userId: String?) {
        // Returns early when mkey is below 1, when both campaign keys are negative, or when userId
        // is null or empty. For example, mkey 5 with keys -1 and 3 passes, while mkey 5 with -1
        // and -1 returns without setting sp, which leaves every setter unusable.
        if (mkey < 1 || (mckeyOfferwall < 0 && mckeyCarousel < 0) || TextUtils.isEmpty(userId)) {
            Logger.debug("NStation", "init mkey or mckey or userId null")
            return
        }

        sp = context.getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)
        sp.let { disSetEditor = sp!!.edit() }
        // Clears any earlier callback parameter. It must come after the editor is assigned because
        // it writes through disSetEditor, and it applies on its own before the batch below.
        setCbparam(null)
        disSetEditor.putInt("PREFER_MKEY", mkey)
        disSetEditor.putInt("PREFER_MCKEY_OFFERWALL", mckeyOfferwall)
        disSetEditor.putInt("PREFER_MCKEY_CAROUSEL", mckeyCarousel)
        disSetEditor.putString("PREFER_USER_ID", userId)
        // Resets the icon to 0 on every init, so setAppIcon has to be called after init to keep a
        // custom icon.
        disSetEditor.putInt("PREFER_APP_ICON", 0)

        // A single apply commits the key, both campaign keys, the user id and the icon reset
        // together.
        disSetEditor.apply()
    }

    /**
     * NStation SDK 로그 출력을 활성화 시킵니다.
     */
    @JvmStatic
    public fun setDebugEnabled(enabled: Boolean) {
        Logger.enabled = enabled
    }

    /**
     * NStation SDK 콜백 파라미터를 설정합니다.
     */
    @JvmStatic
    public fun setCbparam(cbparam: String?) {
        // SharedPreferences treats a null value as removing the key, which is how init clears it.
        disSetEditor.putString("PREFER_CB_PARAM", cbparam).apply()
    }

    /**
     * NStation SDK NStationActivity Carousel campaign number setting
     */
    @JvmStatic
    public fun setNumberCarouselCampaign(number: Int) {
        disSetEditor.putInt("PREFER_Number_Carousel_Campaign", number).apply()
    }

    /**
     * NStation SDK NStationActivity Category visibility setting
     */
    @JvmStatic
    public fun setCategoryVisibility(isVisibility: Boolean) {
        disSetEditor.putBoolean("PREFER_CATEGORY_VISIBILITY", isVisibility).apply()
    }

    /**
     * NStation SDK NStationActivity Footer visibility setting
     */
    @JvmStatic
    public fun setFooterVisibility(isVisibility: Boolean) {
        disSetEditor.putBoolean("PREFER_FOOTER_VISIBILITY", isVisibility).apply()
    }

    /**
     * NStation SDK 앱 아이콘 등록
     */
    @JvmStatic
    public fun setAppIcon(drawable: Int) {
        disSetEditor.putInt("PREFER_APP_ICON", drawable).apply()
    }

    /**
     * NStation SDK NStationActivity 시작
     */
    @JvmStatic
    public fun startNStationActivity(context: Context) {
        val intent = Intent(context, NStationActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * NStation SDK Gender 설정
     */
    @JvmStatic
    public fun setGender(gender: Int) {
        disSetEditor.putInt("PREFER_GENDER", gender).apply()
    }

    /**
     * NStation SDK Age 설정
     */
    @JvmStatic
    public fun setAge(age: Int) {
        disSetEditor.putInt("PREFER_AGE", age).apply()
    }

    /**
     * NStation SDK Purchase Benefit visibility setting
     */
    @JvmStatic
    public fun setPurchaseBenefitsVisibility(isVisibility: Boolean) {
        disSetEditor.putBoolean("PREFER_PURCHASE_BENEFITS_VISIBILITY", isVisibility).apply()
    }

    /**
     * NStation SDK 리스트 타입 설정
     */
    @JvmStatic
    public fun setListType(listType: Int) {
        disSetEditor.putInt("PREFER_LIST_DISPLAY_TYPE", listType).apply()
    }

    /**
     * NStation SDK Benefits 표시 타입 설정
     */
    @JvmStatic
    public fun setBenefitsType(benefitsType: Int) {
        disSetEditor.putInt("PREFER_BENEFITS_DISPLAY_TYPE", benefitsType).apply()
    }

    /**
     * NStation SDK 개인정보 팝업 표시 설정
     */
    @JvmStatic
    public fun setPrivacyPopup(isView: Boolean) {
        disSetEditor.putBoolean("PREFER_PRIVACY_POPUP", isView).apply()
    }

    /**
     * NStation SDK System Dialog 선택
     */
    @JvmStatic
    public fun setSystemRadioDialog(isSystemDialog: Boolean) {
        disSetEditor.putBoolean("PREFER_SYSTEM_DIALOG", isSystemDialog).apply()
    }
}
