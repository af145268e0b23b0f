package com.ixrerex.boribori;

/**
 * Records a message and an exception with Crashlytics (through CrashReporter).
 */
public final class ExceptionReporter {

   /**
    * Forwards the same way as ExceptionLogger.log: unchanged and in order.
    */
   public static void reportException(Throwable error, String message, Throwable cause) {
      CrashReporter.reportException(error, message, cause);
   }
}
