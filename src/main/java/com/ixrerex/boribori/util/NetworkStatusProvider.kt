package com.ixrerex.boribori.util

/**
 * What the auto-play policy asks of the network: whether Wi-Fi is connected now.
 */
interface NetworkStatusProvider {
    fun isWifiConnected(): Boolean
}
