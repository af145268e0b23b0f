/*
 * Thin static wrappers over android.util.Log that all pass through one constant flag, idDev. v to
 * e take the caller's tag, while the *_DEF and *_MAIN groups always use the fixed tag
 * "Tricycle_Dev" and give identical output. systemLog writes to standard output without checking
 * the flag. E_MEM logs the heap size in kilobytes.
 */
package com.ixrerex.boribori.util;

import android.util.Log;

public class LogUtils {
    /**
     * A compile-time true, so every gated method logs. Setting it false silences all of them
     * except systemLog.
     */
    private static final boolean idDev = true;

    private static final String LOG_UTIL_TAG = "Tricycle_Dev";

    public static void v(String tagName, String message) {
        if (idDev) {
            Log.v(tagName, message);
        }
    }

    public static void d(String tagName, String message) {
        if (idDev) {
            Log.d(tagName, message);
        }
    }

    public static void i(String tagName, String message) {
        if (idDev) {
            Log.i(tagName, message);
        }
    }

    public static void w(String tagName, String message) {
        if (idDev) {
            Log.w(tagName, message);
        }
    }

    public static void e(String tagName, String message) {
        if (idDev) {
            Log.e(tagName, message);
        }
    }

    /**
     * Not gated by idDev, so it prints in every build.
     */
    public static void systemLog(String message) {
        System.out.println(message);
    }

    public static void V_DEF(String message) {
        if (idDev)
            Log.v(LOG_UTIL_TAG, message);
    }

    public static void D_DEF(String message) {
        if (idDev)
            Log.d(LOG_UTIL_TAG, message);
    }

    public static void I_DEF(String message) {
        if (idDev)
            Log.i(LOG_UTIL_TAG, message);
    }

    public static void W_DEF(String message) {
        if (idDev)
            Log.w(LOG_UTIL_TAG, message);
    }

    public static void E_DEF(String message) {
        if (idDev)
            Log.e(LOG_UTIL_TAG, message);
    }

    /**
     * Uses the same tag as the *_DEF methods, so the two groups can't be told apart in the log.
     */
    public static void V_MAIN(String message) {
        if (idDev)
            Log.v(LOG_UTIL_TAG, message);
    }

    public static void D_MAIN(String message) {
        if (idDev)
            Log.d(LOG_UTIL_TAG, message);
    }

    public static void I_MAIN(String message) {
        if (idDev)
            Log.i(LOG_UTIL_TAG, message);
    }

    public static void W_MAIN(String message) {
        if (idDev)
            Log.w(LOG_UTIL_TAG, message);
    }

    public static void E_MAIN(String message) {
        if (idDev)
            Log.e(LOG_UTIL_TAG, message);
    }

    public static void E_MEM() {
        if (idDev) {
            // Values are whole kilobytes from integer division. Example: 8,388,608 total and
            // 3,145,728 free bytes give footprint 8192, free 3072 and allocated 5120. Runtime is
            // queried again for each figure, so allocated may differ slightly from footprint minus
            // free.
            long footprint = Runtime.getRuntime().totalMemory() / 1024;
            long freeMemory = Runtime.getRuntime().freeMemory() / 1024;
            long memory = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024);
            Log.e(LOG_UTIL_TAG, "footprint : " + footprint + " Kbytes , free Memory : " + freeMemory
                    + " Kbytes , Allocated Mem : " + memory + " Kbytes");
        }
    }
}
