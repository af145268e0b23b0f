/*
 * Lets a handler report results back. Only complete must be implemented; couponResult and
 * customActionResult ignore their success flag, message, popup status and alert type unless
 * overridden.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
abstract class IxmeRioHandlerCallback {
    abstract fun complete()
    open fun couponResult(
        isDownloadSuccess: Boolean,
        message: String?,
        couponStatus: IxmeRio.CouponPopupStatus,
        alertType: IxmeRio.CouponPopupResultAlertType?,
    ) {}
    open fun customActionResult(
        isSuccess: Boolean,
        message: String?,
        couponStatus: IxmeRio.CouponPopupStatus,
        alertType: IxmeRio.CouponPopupResultAlertType?,
    ) {}
}
