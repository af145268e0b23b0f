/*
 * Static helpers around the FingerPushManager instance obtained for a Context: register the
 * device, attach an identity, turn push on or off, and check a received message. Apart from
 * setDevice, which passes the caller's listener through, results come back only through listeners
 * that just log the code and message. Nothing is returned to the caller. setPushState ties the
 * pieces together: it stores the user's choice in preferences, shows a toast with the current
 * date, and then calls setPushAlive.
 */
package com.ixrerex.boribori.util;

import android.content.Context;
import android.widget.Toast;

import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.local.PreferenceHelper;

import org.json.JSONObject;

public class PushHelper {

    /**
     * Callers who need the registration result supply their own listener here.
     */
    public static void setDevice(Context context, NetworkUtility.ObjectListener listener) {
        FingerPushManager manager = FingerPushManager.getInstance(context);
        manager.setDevice(listener);
    }


    /**
     * 디바이스에 식별자 정보를 등록해주는 함수입니다.
     *
     * @param context
     * @param data
     */
    public static void setIdentity(Context context, String data) {
        FingerPushManager manager = FingerPushManager.getInstance(context);
        // The outcome is only logged, so a failed identity registration goes unnoticed by callers.
        manager.setIdentity(data, new NetworkUtility.ObjectListener() {

            @Override
            public void onError(String code, String error) {
                Logger.e("setIdentity onError = " + code + ", message = " + error);
            }

            @Override
            public void onComplete(String code, String message, JSONObject json) {
                Logger.i("setIdentity code = " + code);
            }
        });

    }

    /**
     * 디바이스에 푸시를 활성화 여부를 설정해주는 함수입니다.
     *
     * @param context
     * @param isAlive true : 푸시 활성화 false : 푸시 비활성화
     */
    public static void setPushAlive(Context context, boolean isAlive) {
        // The toggle is sent without checking the result, and an error is only logged.
        FingerPushManager.getInstance(context).setPushAlive(isAlive, new NetworkUtility.ObjectListener() {

            @Override
            public void onError(String code, String error) {
                Logger.e("onError = " + code + ", message = " + error);
            }

            @Override
            public void onComplete(String code, String message, JSONObject json) {
                Logger.i("code = " + code);
            }
        });

    }

    /**
     * 메시지가 유효한지 확인해주는 함수입니다.
     *
     * @param context
     * @param identity
     * @param pushKey 메시지의 key 값
     */
    public static void checkPush(Context context, String identity, String pushKey) {
        FingerPushManager manager = FingerPushManager.getInstance(context);
        manager.checkPush(identity, pushKey, "", new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String message, JSONObject json) {
                Logger.d("onComplete : code : " + code + ", message : " + message);
            }

            @Override
            public void onError(String code, String message) {
                Logger.d("onError : code : " + code + ", message : " + message);
            }
        });
    }

    public static void setPushState(Context context, PreferenceHelper preferenceHelper, boolean isChecked) {
        // The date is computed once, so the toast shows the same date whichever branch runs.
        String showCurrentDate = DateUtils.INSTANCE.toCompactDate(System.currentTimeMillis());

        if (isChecked) {
            // Turning push on resets the stored close time to 0. Turning it off records the
            // current time in milliseconds.
            preferenceHelper.putLongPrefs("KEY_CLOSE_PUSH", 0L);
            Toast.makeText(context, "[해밀몰] " + showCurrentDate + " " + context.getString(R.string.setting_push_on), Toast.LENGTH_SHORT).show();
        } else {
            preferenceHelper.putLongPrefs("KEY_CLOSE_PUSH", System.currentTimeMillis());
            Toast.makeText(context,  "[해밀몰] " + showCurrentDate + " " + context.getString(R.string.setting_push_off), Toast.LENGTH_SHORT).show();
        }

        // The flag is written after the close time, in both branches.
        preferenceHelper.putBooleanPrefs("KEY_PUSH", isChecked);

        // The push service is updated last, so the preferences and the toast already reflect the
        // choice even if this call fails, since its onError only logs.
        setPushAlive(context, isChecked);
    }
}
