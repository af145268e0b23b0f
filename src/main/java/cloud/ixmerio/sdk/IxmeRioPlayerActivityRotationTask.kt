/*
 * Records a new rotation. Only when it differs from the last handled rotation does it report the
 * safe area and possibly request a new orientation.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.common.extension.isRotationScreenEnabled

internal class IxmeRioPlayerActivityRotationTask(
    private val activity: IxmeRioPlayerActivity,
    private val rotation: Int,
) : () -> Unit {
    override fun invoke() {
        activity.currentRotation = rotation

        if (activity.preRotation != activity.currentRotation) {
            activity.sendSafeAreaOnRotationChanged(activity.currentRotation)
            // Because preRotation is updated here, repeated calls with the same rotation send
            // nothing.
            activity.preRotation = activity.currentRotation

            if (activity.isRotationScreenEnabled()) {
                activity.requestedOrientationTask(Unit)
            }
        }
    }
}
