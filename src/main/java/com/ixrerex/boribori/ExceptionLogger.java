package com.ixrerex.boribori;

/**
 * Records a message and an exception with Crashlytics (through CrashReporter).
 */
public final class ExceptionLogger {

   /**
    * Passes all three arguments to CrashReporter.reportException unchanged and in the same order.
    */
   public static void log(Throwable error, String message, Throwable cause) {
      CrashReporter.reportException(error, message, cause);
   }
}
