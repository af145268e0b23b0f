package com.ixrerex.boribori.util

/** Tells the autoplay policy whether the device is on Wi-Fi now. */
interface NetworkStatusProvider {
    /**
     * False covers both a non-Wi-Fi connection and no connection at all.
     */
    fun isWifiConnected(): Boolean
}
