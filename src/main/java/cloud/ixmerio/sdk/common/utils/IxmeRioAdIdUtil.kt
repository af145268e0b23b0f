/*
 * Looks up the device advertising ID. It returns null instead of failing when the AD_ID permission
 * is not granted, when the lookup throws, or when the timeout ends first.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.withTimeoutOrNull

class IxmeRioAdIdUtil {
    companion object {
        @WorkerThread
        suspend fun get(context: Context): String? {
            if (ContextCompat.checkSelfPermission(
                    context,
                    "com.google.android.gms.permission.AD_ID"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            // The blocking lookup runs inside runCatching and withTimeoutOrNull with a 3000 ms
            // limit, so errors become null; the id it returns may also be null.
            return withTimeoutOrNull(3000L) {
                runCatching {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
                }.getOrNull()
            }
        }

    }
}
