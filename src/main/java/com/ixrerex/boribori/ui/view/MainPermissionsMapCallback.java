package com.ixrerex.boribori.ui.view;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Multi-permission result: the permission-to-grant map is ignored and the result only logged, as
 * MainActivity's requestPermissionsLauncher callback does.
 */
public final class MainPermissionsMapCallback implements ActivityResultCallback {
   public MainPermissionsMapCallback() {}

   @Override
   public final void onActivityResult(Object var1) {
      Log.d("dev0417", "requestPermissionsLauncher");
   }

   public MainPermissionsMapCallback(int i) {}
}
