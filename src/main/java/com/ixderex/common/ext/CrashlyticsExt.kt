/*
 * Writes a message to the Crashlytics log, then records the throwable as a non-fatal report that
 * carries the message.
 */
package com.ixderex.common.ext

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun sendCrashlyticsLog(log: String, throwable: Throwable) {
    FirebaseCrashlytics.getInstance().log(log)
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
