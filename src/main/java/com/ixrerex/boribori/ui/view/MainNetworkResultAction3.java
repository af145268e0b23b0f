/*
 * Kotlin one-argument function that routes a NetworkResult to MainActivity.onFavoriteBrandResult
 * and passes back its return value.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

public final class MainNetworkResultAction3 implements Function1 {
   public MainNetworkResultAction3() {}

   @Override
   public final Object invoke(Object var1) {
      return MainActivity.onFavoriteBrandResult((NetworkResult)var1);
   }

   public MainNetworkResultAction3(int i) {}
}
