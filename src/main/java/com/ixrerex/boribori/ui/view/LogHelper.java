/*
 * Logs prefix followed by value at info level under tag; a null value prints as "null".
 */
package com.ixrerex.boribori.ui.view;

import android.util.Log;

public final class LogHelper {

   public static void logInfo(String prefix, Object value, String tag) {
      Log.i(tag, new StringBuilder(prefix).append(value).toString());
   }
}
