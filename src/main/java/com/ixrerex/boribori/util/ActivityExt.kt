package com.ixrerex.boribori.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** Height over width of the activity's window (0 without an activity), e.g. 2.0 for a 1080x2160 screen. */
fun Activity?.currentWindowAspectRatio(): Float {
    val metrics = this?.resources?.displayMetrics ?: return 0f
    // A zero width returns 0 instead of producing Infinity or NaN from the division.
    return if (metrics.widthPixels == 0) 0f else metrics.heightPixels.toFloat() / metrics.widthPixels
}

/**
 * Switches the launcher icon to the activity-alias named by iconId (the default LauncherBori when
 * iconId is empty); an id that names no alias of the manifest changes nothing.
 */
fun Activity.moveToSelectedBrand(iconId: String) {
    val target = if (iconId.isEmpty()) Constants.LAUNCHER_ACTIVITY_CLASS else "$packageName.$iconId"
    // GET_DISABLED_COMPONENTS lists the currently disabled aliases too, so a hidden icon can be
    // switched back on.
    val aliases = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_DISABLED_COMPONENTS)
        .activities.orEmpty().filter { it.targetActivity != null }
    // This check runs before any component changes, so an unknown id leaves the current icon
    // enabled instead of disabling every alias.
    if (aliases.none { it.name == target }) return
    aliases.forEach {
        val state = if (it.name == target) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the process running while the enabled states change.
        packageManager.setComponentEnabledSetting(ComponentName(this, it.name), state, PackageManager.DONT_KILL_APP)
    }
}

/** True when there is no context, or it is an activity that is finishing or destroyed: nothing may be shown on it. */
fun Context?.isFinishingContext(): Boolean {
    // A non-activity context counts as usable, and only null is treated as finishing.
    val activity = this as? Activity ?: return this == null
    return activity.isFinishing || activity.isDestroyed
}
