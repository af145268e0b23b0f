package com.ixrerex.boribori.ui.view;

import android.util.Log;

import com.ixrerex.boribori.api.NetworkResult;
import com.ixrerex.boribori.data.model.AlarmInfoDTO;
import com.ixrerex.boribori.data.model.AlarmInfoResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs a push-setting NetworkResult and the alarm settings it holds, as MainActivity's
 * alarmInfoResult3 observer (its companion's handlePushSettingResult) does; a non-NetworkResult
 * argument throws ClassCastException.
 */
public final class MainNetworkResultAction2 implements Function1 {
   public MainNetworkResultAction2() {}

   @Override
   public final Object invoke(Object var1) {
      NetworkResult result = (NetworkResult)var1;
      if (result instanceof NetworkResult.Success) {
         Log.i("MainActivity", "putPushResponseV2 Success");
         Log.i("MainActivity", "putPushResponseV2 Success, response: " + result.getData());
         AlarmInfoResponse response = (AlarmInfoResponse)result.getData();
         AlarmInfoDTO it = response != null ? response.getData() : null;
         // Nothing is logged when the response or its data is null.
         if (it != null) {
            Log.i("MainActivity", "putPushResponseV2 Success " + "isAlarm: " + it.isAlarm() + ", " + "mktYn: " + it.getMktYn() + ", " + "smsYn: " + it.getSmsYn() + ", " + "mktEmailYn: " + it.getMktEmailYn() + ", " + "mktNightYn: " + it.getMktNightYn());
         }
      } else if (result instanceof NetworkResult.Error) {
         Log.e("MainActivity", "putPushResponseV2 Error message: " + result.getMessage());
      } else if (result instanceof NetworkResult.Loading) {
         Log.i("MainActivity", "putPushResponseV2 Loading");
      }
      return Unit.INSTANCE;
   }

   public MainNetworkResultAction2(int i) {}
}
