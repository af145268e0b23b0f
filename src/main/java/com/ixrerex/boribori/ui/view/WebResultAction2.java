/*
 * Function1 wrapper that casts its argument to NetworkResult and returns what
 * WebActivity.favoriteBrandObserver gives back for it.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

public final class WebResultAction2 implements Function1 {
   public WebResultAction2() {}

   @Override
   public final Object invoke(Object var1) {
      return WebActivity.favoriteBrandObserver((NetworkResult)var1);
   }

   public WebResultAction2(int i) {}
}
