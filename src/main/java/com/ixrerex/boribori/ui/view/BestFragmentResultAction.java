/*
 * Lets BestFragment.logPageViewResultCallback be passed as a Kotlin Function1. An argument that is
 * not a NetworkResult fails the cast.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

public final class BestFragmentResultAction implements Function1 {
   public BestFragmentResultAction() {}

   @Override
   public final Object invoke(Object var1) {
      return BestFragment.logPageViewResultCallback((NetworkResult)var1);
   }

   public BestFragmentResultAction(int i) {}
}
