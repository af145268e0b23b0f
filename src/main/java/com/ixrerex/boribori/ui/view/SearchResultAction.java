package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a NetworkResult to SearchActivity.onLocalDbPageView; a non-NetworkResult argument throws
 * ClassCastException.
 */
public final class SearchResultAction implements Function1 {
   public SearchResultAction() {}

   @Override
   public final Object invoke(Object var1) {
      return SearchActivity.onLocalDbPageView((NetworkResult)var1);
   }

   public SearchResultAction(int i) {}
}
