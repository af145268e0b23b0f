package com.kakao.ad.util

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.kakao.ad.common.Subscription
import com.kakao.ad.common.WifiStateObserver

/**
 * 네트워크 연결 상태, Wi-Fi 변화, 통신사 식별, 접근 권한을 관리하는 유틸리티.
 */
object NetworkUtil {
    /**
     * Checked once per process; a later permission change is not seen.
     */
    val isStateAccessible: Boolean by lazy {
        AppEnvironment.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    }

    /**
     * Built on first access, not when NetworkUtil loads.
     */
    val wifiStateObserver: WifiStateObserver by lazy {
        WifiStateObserver()
    }

    /**
     * @return [Nullable] 현재 활성 상태인 네트워크의 정보
     * 네트워크 상태를 알 수 없는 경우 null 반환
     */
    fun getActiveNetworkInfo2(): NetworkInfo? = if (this.isStateAccessible) {
        try {
            val service = AppEnvironment.context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Null when there is no default network.
            service.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

    /**
     * @return [Nullable] 현재 활성 상태인 네트워크의 타입
     * 연결되어 있지 않은 경우 null 반환
     */
    fun getActiveNetworkType(): Int? = this.getActiveNetworkInfo2()
        ?.let { if (it.isConnected) it else null }
        ?.type

    /**
     * @return [Nullable] 통신사 정보
     * 권한 없거나 가져올 수 없는 경우 null 반환
     */
    fun getNetworkOperator2(): String? = if (this.hasPhoneStatePermission()) {
        // READ_PHONE_STATE is checked on every call, unlike the cached network-state permission.
        try {
            val service = AppEnvironment.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            service.networkOperator
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

    fun hasPhoneStatePermission(): Boolean =
        AppEnvironment.hasPermission(Manifest.permission.READ_PHONE_STATE)

    /**
     * A network that exists but is not connected counts as not Wi-Fi; unknown state yields false.
     */
    fun isWifiConnected() = this.getActiveNetworkInfo2()
        ?.let { if (it.isConnected) it else null }
        ?.let { it.type == ConnectivityManager.TYPE_WIFI }
        ?: false

    fun observeWifiState(onNext: (Subscription, Boolean) -> Unit): Subscription = wifiStateObserver.observe(onNext)
}
