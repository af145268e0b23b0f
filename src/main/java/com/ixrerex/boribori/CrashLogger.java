package com.ixrerex.boribori;

/**
 * Records a message and an exception with Crashlytics (through CrashReporter).
 */
public final class CrashLogger {

   public static void logException(String message, Throwable error) {
      CrashReporter.recordException(message, error);
   }

   /**
    * Does exactly what logException does.
    */
   public static void log(String message, Throwable error) {
      CrashReporter.recordException(message, error);
   }
}
