/*
 * Builds an "mcc_mnc" string from the SIM operator code, falling back to 0 for any part that is
 * missing or cannot be parsed.
 */
package cloud.ixmerio.sdk.extension

import android.telephony.TelephonyManager
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog

internal fun mccMnc(telephonyManager: TelephonyManager) : String {
    var mcc = 0
    var mnc = 0
    try {
        val opr = telephonyManager.simOperator
        if (opr == null || opr.length <= 0) {
            return "0_0"
        }
        try {
            mcc = opr.substring(0, 3).toInt()
            // Only the next two digits are read, so "310260" gives "310_26".
            mnc = opr.substring(3, 5).toInt()
        } catch (e: NumberFormatException) {
            e.errorIxmeRioLog()
        }
    } catch (e: Exception) {
        e.errorIxmeRioLog()
    }
    return mcc.toString() + "_" + mnc.toString()
}
