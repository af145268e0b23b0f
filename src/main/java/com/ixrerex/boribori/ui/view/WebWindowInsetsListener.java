/*
 * Window-insets listener that delegates to WebActivity.applyWindowInsets. The insets that method
 * returns are the ones passed on for the rest of the view hierarchy to handle.
 */
package com.ixrerex.boribori.ui.view;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WebWindowInsetsListener implements OnApplyWindowInsetsListener {
   public WebWindowInsetsListener() {}

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      return WebActivity.applyWindowInsets(view, insets);
   }

   public WebWindowInsetsListener(int i) {}
}
