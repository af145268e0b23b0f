/*
 * When this suspend task runs, it lets the device's orientation sensor decide the activity's
 * screen orientation.
 */
package cloud.ixmerio.sdk

import android.content.pm.ActivityInfo
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioPlayerActivitySensorOrientationTask(
    private val activity: IxmeRioPlayerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
