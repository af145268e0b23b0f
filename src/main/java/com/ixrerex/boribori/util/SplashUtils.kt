package com.ixrerex.boribori.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.ixrerex.boribori.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Name of the file in filesDir where BoriApplication.preloadSplashImages keeps the next launch's splash image. */
const val SPLASH_IMAGE_FILE = "splash_image"

/** The splash image saved by the previous launch, or null when there is none. */
fun getSplashImageFile(context: Context): File? =
    File(context.filesDir, SPLASH_IMAGE_FILE).takeIf { it.isFile && it.length() > 0 }

/** True while the current time lies strictly between start and end ("yyyy-MM-dd HH:mm:ss"); a malformed date throws. */
fun isWithinPeriod(start: String, end: String): Boolean {
    // SimpleDateFormat is not thread-safe, so each call makes a new one. Times are read in the
    // device's default time zone.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
    val now = Date()
    return now.after(format.parse(start)) && now.before(format.parse(end))
}

/** Tells that the server sent no data; confirming closes the screen. */
fun showServerErrorDialog(activity: Activity) {
    // Because of setCancelable(false), back and outside taps cannot dismiss the dialog, so OK and
    // finish() are the only way out.
    AlertDialog.Builder(activity)
        .setMessage(R.string.msg_server_error)
        .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
        .setCancelable(false)
        .show()
}
