package cloud.ixmerio.sdk.common.extension

import android.content.Context
import android.util.Log

private const val TAG = "IxmeRio"

/** Writes a debug line under the SDK's log tag. */
fun debugIxmeRioLog(message: String) {
    Log.d(TAG, message)
}

/** Writes an error line, with the stack trace when given a Throwable. */
fun errorIxmeRioLog(error: Any?) {
    // A Throwable with no message logs its toString instead, and its stack trace is passed along.
    if (error is Throwable) Log.e(TAG, error.message ?: error.toString(), error) else Log.e(TAG, error.toString())
}

/** Writes this value as an error line. */
@JvmName("errorIxmeRioLogOf")
fun Any?.errorIxmeRioLog() = errorIxmeRioLog(this)

/** Logs that a value the SDK needs is missing. */
fun emptyIxmeRioLog(context: Context, name: String) {
    Log.e(TAG, "$name is empty. (${context.packageName})")
}
