/*
 * Function1 wrapper that feeds a NetworkResult to WebActivity.loginPushObserver and returns its
 * result; other argument types fail the cast.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

public final class WebResultAction1 implements Function1 {
   public WebResultAction1() {}

   @Override
   public final Object invoke(Object var1) {
      return WebActivity.loginPushObserver((NetworkResult)var1);
   }

   public WebResultAction1(int i) {}
}
