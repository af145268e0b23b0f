package com.ixrerex.boribori.util

import android.app.Activity
import android.content.Context
import com.ixrerex.boribori.R
import java.io.File
import java.util.Date

/** Name of the file in filesDir where BoriApplication.preloadSplashImages keeps the next launch's splash image. */
const val SPLASH_IMAGE_FILE = "splash_image"

/** The splash image saved by the previous launch, or null when there is none. */
fun getSplashImageFile(context: Context): File? =
    File(context.filesDir, SPLASH_IMAGE_FILE).takeIf { it.isFile && it.length() > 0 }

/** True while the current time lies strictly between start and end ("yyyy-MM-dd HH:mm:ss" or ISO 8601). */
fun isWithinPeriod(start: String, end: String): Boolean {
    val now = Date()
    return now.after(Utils.parseDate(start, "yyyy-MM-dd HH:mm:ss")) && now.before(Utils.parseDate(end, "yyyy-MM-dd HH:mm:ss"))
}

/** Tells that the server sent no data; confirming closes the screen. */
fun showServerErrorDialog(activity: Activity) {
    Utils.showAlertDialog(
        activity, "", activity.getString(R.string.msg_server_error), activity.getString(R.string.confirm),
        { _, _ -> activity.finish() }, "", null, false
    )
}
