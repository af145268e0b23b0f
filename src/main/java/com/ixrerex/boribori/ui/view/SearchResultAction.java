/*
 * Writes one debug line to the devlog01 tag that names which of three result states arrived.
 */
package com.ixrerex.boribori.ui.view;

import android.util.Log;

import com.ixrerex.boribori.api.NetworkResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs the state of a page-view NetworkResult, as SearchActivity's bestProductResult observer does;
 * a non-NetworkResult argument throws ClassCastException.
 */
public final class SearchResultAction implements Function1 {
   public SearchResultAction() {}

   @Override
   public final Object invoke(Object var1) {
      NetworkResult result = (NetworkResult)var1;
      // The states are tested in the order Success, Loading, Error. A null or any other subtype
      // matches none and logs nothing.
      if (result instanceof NetworkResult.Success) Log.d("devlog01", "SearchActivity localDBPageViewResponse Success");
      else if (result instanceof NetworkResult.Loading) Log.d("devlog01", "SearchActivity localDBPageViewResponse Loading");
      else if (result instanceof NetworkResult.Error) Log.d("devlog01", "SearchActivity localDBPageViewResponse Error");
      // Unit is returned on every path, including when nothing was logged, because Function1 must
      // produce a value.
      return Unit.INSTANCE;
   }

   public SearchResultAction(int i) {}
}
