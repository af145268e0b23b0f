package com.ixrerex.boribori.ui.view;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {

   /**
    * The tag is recorded before the exception so it appears alongside that report.
    */
   public static void recordException(String tag, Throwable error) {
      FirebaseCrashlytics.getInstance().i(tag);
      FirebaseCrashlytics.getInstance().recordException(error);
   }
}
