package cloud.ixmerio.sdk.common.extension

import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.content.pm.PackageManager
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData

/** Converts this many dp into pixels on the context's screen. */
fun Number.toDp(context: Context): Float = toFloat() * context.resources.displayMetrics.density

/** Converts this many dp into whole pixels. */
fun Float.dpToPx(context: Context): Int = toDp(context).toInt()

/** Moves and resizes the popup while it shows; a window already gone is left alone. */
fun PopupWindow.safeUpdate(x: Int, y: Int, width: Int, height: Int) {
    // A popup that is not showing is skipped, and update errors are swallowed so a window torn
    // down between steps does not throw into the caller.
    if (!isShowing) return
    try {
        update(x, y, width, height)
    } catch (_: Exception) {
    }
}

/** The installed package's info. */
fun Context.getPackageInfo(): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // API 33 takes PackageInfoFlags; older versions take the plain int flags.
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }

/** Adds the parameters to this URL's query; null stays null. */
fun String?.appendQueryParameters(parameters: Map<String, String?>): String? {
    if (this == null) return null
    val builder = Uri.parse(this).buildUpon()
    // Entries with a null value are skipped, not added as empty.
    parameters.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value) }
    return builder.build().toString()
}

/** Observes a static live data, so each value is delivered once. */
internal fun <T> MutableLiveData<T>.observeForStatic(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}

/** Observes a static live data and clears each value delayMillis after it is delivered. */
internal fun <T> MutableLiveData<T>.observeForStatic(owner: LifecycleOwner, delayMillis: Long, observer: Observer<in T>) {
    // Only IxmeRioStaticLiveData supports the delay; any other live data ignores delayMillis.
    if (this is IxmeRioStaticLiveData<T>) observe(owner, delayMillis, observer) else observe(owner, observer)
}

/** A random string of this many letters and digits. */
fun Int.toRandomString(): String {
    // 36 symbols; a zero or negative length gives an empty string.
    val chars = ('a'..'z') + ('0'..'9')
    return (1..this).map { chars.random() }.joinToString("")
}

/** Lets the text wrap at any character, so long words don't leave gaps. */
fun String.wordBreak(): String = toList().joinToString("\u200B")
