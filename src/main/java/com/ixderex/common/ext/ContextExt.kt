/*
 * Android helpers on Context, Activity and Fragment for lifecycle checks, service queries, dp
 * conversion, URI probing, dialogs and toasts. Most helpers with nullable receivers return a fixed
 * default or do nothing on null. The toasts also check that the activity is neither finishing nor
 * destroyed before showing.
 */
package com.ixderex.common.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.AssetFileDescriptor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Process
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.ixderex.common.logD

fun Context.getHostAppName(): String = applicationInfo.loadLabel(packageManager).toString()

/**
 * A null receiver yields an empty string instead of null.
 */
fun Context?.getString(@StringRes textRes: Int) = this?.getString(textRes).orEmpty()

/**
 * Null counts as invalid. Any non-Activity context counts as valid, even a wrapper around a
 * finishing activity.
 */
fun Context?.isActivityInvalid(): Boolean{
    this ?: return true
    if (this is Activity){
        return isFinishing || isDestroyed
    }
    return false
}

fun Activity?.isNetworkConnected(): Boolean{
    this ?: return false
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetwork != null
}

fun Context?.isNotificationEnabled(): Boolean {
    this ?: return false
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * The result is truncated toward zero: 1.5 dp at density 2.75 gives 4.125, returned as 4.
 */
fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

/**
 * Opening a read descriptor is the probe. Any exception yields false, while a call that returns,
 * even with null, yields true.
 */
fun Context.isUriExists(uri: Uri?): Boolean{
    if (uri == null) return false

    return try{
        val descriptor: AssetFileDescriptor? = contentResolver.openAssetFileDescriptor(uri, "r")
        descriptor?.close()
        true
    } catch (e: Exception){
        false
    }
}

/**
 * Follows the baseContext chain until it finds an Activity. A null receiver, or a chain with no
 * Activity, yields true.
 */
fun Context?.isValidForGlide(): Boolean {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context.run { !isFinishing && !isDestroyed }
        }
        context = context.baseContext
    }
    return true
}

/**
 * The title is set only when non-null, while the message and positive button are always set. A
 * null receiver shows nothing.
 */
fun Context?.showAlert(
    title: String?,
    message: String?,
    positiveText: String?,
    positiveClickListener: DialogInterface.OnClickListener?,
    negativeText: String?,
    negativeClickListener: DialogInterface.OnClickListener?,
    cancelable: Boolean
) {
    this ?: return

    val builder = AlertDialog.Builder(this)
    title?.let { builder.setTitle(it) }
    builder.setMessage(message)
    builder.setPositiveButton(positiveText, positiveClickListener)
    if (negativeText != "") {
        builder.setNegativeButton(negativeText, negativeClickListener)
    }
    logD("showAlert, cancelable: $cancelable")
    builder.setCancelable(cancelable)
    builder.show()
}

/**
 * Back presses and outside touches cannot dismiss the dialog, so the user can leave it only
 * through the confirm button. That button moves the task to the back and kills this process.
 */
fun Activity?.showRootingAlert() {
    this ?: return

    val builder = android.app.AlertDialog.Builder(this)
        .setMessage(
            "루팅된 기기에서는 ${getHostAppName()} 앱을 이용 하실 수 없습니다."
        )
        .setPositiveButton("확인") { _, _ ->
            // 태스크 백그라운드로
            moveTaskToBack(true)

            // 프로세스 종료
            Process.killProcess(Process.myPid())

        }
    val dialog = builder.create()
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

fun Activity?.toast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    this ?: return
    if (!isFinishing && !isDestroyed) {
        Toast.makeText(this, msg, duration).show()
    }
}

fun Activity?.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    this ?: return
    if (!isFinishing && !isDestroyed) {
        Toast.makeText(this, resId, duration).show()
    }
}

/**
 * Delegates to the Activity overload, so a fragment whose activity is null shows nothing.
 */
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    activity.toast(message, duration)
}
