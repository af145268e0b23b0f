package com.ixrerex.boribori.ui.view;

import androidx.activity.result.ActivityResultCallback;

/**
 * Single-permission result: the Boolean grant flag goes to MainActivity.onScrollStateChanged.
 */
public final class MainPermissionCallback implements ActivityResultCallback {
   public MainPermissionCallback() {}

   @Override
   public final void onActivityResult(Object var1) {
      MainActivity.onScrollStateChanged((Boolean)var1);
   }

   public MainPermissionCallback(int i) {}
}
