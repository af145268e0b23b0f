package com.ixrerex.boribori.ui.view;

import android.util.Log;

import com.ixrerex.boribori.api.NetworkResult;
import com.ixrerex.boribori.data.model.Push;
import com.ixrerex.boribori.data.model.PushResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs a push-list NetworkResult and each push it holds, as MainActivity's pushResult observer
 * (its companion's handlePushResult) does; the argument must be a NetworkResult or the cast throws.
 */
public final class MainNetworkResultAction1 implements Function1 {
   public MainNetworkResultAction1() {}

   @Override
   public final Object invoke(Object var1) {
      NetworkResult result = (NetworkResult)var1;
      if (result instanceof NetworkResult.Success) {
         Log.i("MainActivity", "pushResponse SUCCESS");
         PushResponse pushResponse = (PushResponse)result.getData();
         if (pushResponse != null) {
            Log.i("MainActivity", "pushResponse SUCCESS, response response.data.data: " + pushResponse.getData());
            if (pushResponse.getData() != null && !pushResponse.getData().isEmpty()) {
               for (Push push : pushResponse.getData()) {
                  Log.i("MainActivity", "pushResponse SUCCESS, push: " + push);
                  Log.i("MainActivity", "pushResponse SUCCESS, " + "push type: " + push.getPush_type() + ", " + "title: " + push.getTitle() + ", " + "isOpened: " + push.getIsopen());
               }
            }
         }
      } else if (result instanceof NetworkResult.Error) {
         Log.i("MainActivity", "pushResponse ERROR = " + result.getMessage());
      } else {
         Log.i("MainActivity", "pushResponse else = " + result.getMessage());
      }
      return Unit.INSTANCE;
   }

   public MainNetworkResultAction1(int i) {}
}
