package com.ixrerex.boribori.ui.view;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Single-permission result: the Boolean grant flag is ignored and the result only logged, as
 * MainActivity's notificationPermissionLauncher callback does.
 */
public final class MainPermissionCallback implements ActivityResultCallback {
   public MainPermissionCallback() {}

   @Override
   public final void onActivityResult(Object var1) {
      Log.d("dev0417", "requestPermissionLauncher");
   }

   public MainPermissionCallback(int i) {}
}
