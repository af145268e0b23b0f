/*
 * Forwards phone call-state changes to the player activity's view model, with idle, off-hook and
 * ringing each mapped to their own call.
 */
package cloud.ixmerio.sdk

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class IxmeRioPlayerActivityPhoneStateListener(
    private val activity: IxmeRioPlayerActivity
) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        // Any other state is ignored, and the incoming number is never used.
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                activity.viewModel.callStateIdle(activity)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                activity.viewModel.callStateOffHook()
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                activity.viewModel.callStateRinging(activity)
            }
        }
    }

}
