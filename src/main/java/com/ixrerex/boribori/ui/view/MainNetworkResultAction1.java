/*
 * Function1 adapter that casts its argument to NetworkResult and returns whatever
 * MainActivity.onPushResponse returns.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

public final class MainNetworkResultAction1 implements Function1 {
   public MainNetworkResultAction1() {}

   @Override
   public final Object invoke(Object var1) {
      return MainActivity.onPushResponse((NetworkResult)var1);
   }

   public MainNetworkResultAction1(int i) {}
}
