package com.ixrerex.boribori.ui.view.common.autoplay

import com.ixrerex.boribori.util.NetworkStatusProvider

/**
 * 자동재생 정책을 판단하는 클래스.
 * - ALWAYS_ALLOW → true
 * - WIFI_ONLY    → Wi-Fi일 때만 true
 * - DISALLOW     → false
 */
class AutoPlayPolicy(
    private val networkProvider: NetworkStatusProvider
) {
    /**
     * 현재 설정(option)이 적용될 수 있는 '후보' 상태인지 판단.
     * - true  : 자동재생을 허용할 가능성이 있음 (ALWAYS_ALLOW, 또는 WIFI_ONLY+Wi-Fi)
     * - false : 네트워크 상태와 무관하게 자동재생 불가능 (DISALLOW)
     */
    fun isAllowed(option: AutoPlayOption): Boolean {
        // WIFI_ONLY is the only option whose result depends on the network, so the same option can
        // give different answers on each call.
        return when(option) {
            AutoPlayOption.ALWAYS_ALLOW -> true
            AutoPlayOption.WIFI_ONLY -> networkProvider.isWifiConnected()
            AutoPlayOption.DISALLOW -> false
        }
    }
}
