/*
 * Builds a new header map on each read from the current IxmeRioCommon state, plus the device, OS
 * and SDK details.
 */
package cloud.ixmerio.sdk.common

import android.os.Build
import cloud.ixmerio.sdk.common.extension.getPackageInfo

class IxmeRioCommonNetwork {

    companion object {
        val header: Map<String, String>
            get() {
                val map: MutableMap<String, String> = mutableMapOf()

                // If the auth token is non-empty, a Bearer header is sent and the guest id is left
                // out. The guest uid is added only when the token is null or empty.
                IxmeRioCommon.authToken?.takeIf { it.isNotEmpty() }?.let {
                    map["Authorization"] = "Bearer ${IxmeRioCommon.authToken}"
                } ?: run {
                    IxmeRioCommon.guestUid?.takeIf { it.isNotEmpty() }?.let { map["x-sl-guest-uid"] = it }
                }
                IxmeRioCommon.adIdentifier?.takeIf { it.isNotEmpty() }?.let { map["x-sl-ad-identifier"] = it }
                IxmeRioCommon.ceId?.takeIf { it.isNotEmpty() }?.let { map["x-sl-ce-id"] = it }
                // The app version is read from the package info of the stored context. It is
                // skipped when no context is held or the name is null or empty.
                IxmeRioCommon.atomicContext.get()?.run {
                    getPackageInfo().versionName
                }?.takeIf { it.isNotEmpty() }?.let { map["x-sl-player-app-version"] = it }
                map["x-sl-player-sdk-version"] = "1.7.4"
                map["x-sl-player-os-version"] = "${Build.VERSION.SDK_INT}"
                map["x-sl-player-os-type"] = "a"
                map["x-sl-player-device"] = Build.MODEL
                return map
            }

    }
}
