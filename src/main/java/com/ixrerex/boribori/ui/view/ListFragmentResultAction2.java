/*
 * Passes two NetworkResult arguments, in order, to ListFragment.pairProductResponses through
 * Function2. An argument of another type fails its cast.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function2;

public final class ListFragmentResultAction2 implements Function2 {
   public ListFragmentResultAction2() {}

   @Override
   public final Object invoke(Object var1, Object var2) {
      return ListFragment.pairProductResponses((NetworkResult)var1, (NetworkResult)var2);
   }

   public ListFragmentResultAction2(int i) {}
}
