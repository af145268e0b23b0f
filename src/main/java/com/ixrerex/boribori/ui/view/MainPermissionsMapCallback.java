package com.ixrerex.boribori.ui.view;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Multi-permission result: the permission-to-grant map goes straight to
 * MainActivity.onRequestPermissionsResult.
 */
public final class MainPermissionsMapCallback implements ActivityResultCallback {
   public MainPermissionsMapCallback() {}

   @Override
   public final void onActivityResult(Object var1) {
      MainActivity.onRequestPermissionsResult((Map)var1);
   }

   public MainPermissionsMapCallback(int i) {}
}
