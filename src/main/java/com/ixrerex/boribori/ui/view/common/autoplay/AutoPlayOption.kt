/*
 * Enumerates three autoplay settings: always allowed, Wi-Fi only, or disallowed.
 */
package com.ixrerex.boribori.ui.view.common.autoplay

enum class AutoPlayOption {

    ALWAYS_ALLOW,

    WIFI_ONLY,

    DISALLOW
}
