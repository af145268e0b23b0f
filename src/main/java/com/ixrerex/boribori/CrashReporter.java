package com.ixrerex.boribori;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {

   /**
    * The tag is recorded before the exception so it appears alongside that report.
    */
   public static void recordException(String tag, Throwable error) {
      FirebaseCrashlytics.getInstance().log(tag);
      FirebaseCrashlytics.getInstance().recordException(error);
   }

   /**
    * Records the message, then the exception (the callers pass the exception first and again last).
    */
   public static void reportException(Throwable error, String message, Throwable cause) {
      recordException(message, cause != null ? cause : error);
   }

   /**
    * Same as reportException.
    */
   public static void report(Throwable error, String message, Throwable cause) {
      reportException(error, message, cause);
   }
}
