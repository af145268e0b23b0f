/*
 * Exposes ListFragment.toPairResult as a Kotlin Function2. The arguments are cast to Boolean, then
 * NetworkResult, in that order, so swapped types throw ClassCastException.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function2;

public final class ListFragmentResultAction1 implements Function2 {
   public ListFragmentResultAction1() {}

   @Override
   public final Object invoke(Object var1, Object var2) {
      return ListFragment.toPairResult((Boolean)var1, (NetworkResult)var2);
   }

   public ListFragmentResultAction1(int i) {}
}
