/*
 * Casts its single argument to NetworkResult and hands it to MainActivity.onNetworkResultReceived,
 * returning that method's result.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

public final class MainNetworkResultAction2 implements Function1 {
   public MainNetworkResultAction2() {}

   @Override
   public final Object invoke(Object var1) {
      return MainActivity.onNetworkResultReceived((NetworkResult)var1);
   }

   public MainNetworkResultAction2(int i) {}
}
