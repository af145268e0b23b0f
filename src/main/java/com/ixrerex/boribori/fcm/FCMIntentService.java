/*
 * Receives push messages through the onMessage callback inherited from FingerPushFcmListener. It
 * logs the payload's title and web link under the "pushlog" tag, then passes the same bundle to
 * setNotification, which reads six "data."-prefixed string fields into local variables.
 */
package com.ixrerex.boribori.fcm;

import android.content.Context;
import android.os.Bundle;

import com.fingerpush.android.FingerPushFcmListener;
import com.fingerpush.android.FingerPushManager;
import com.ixrerex.boribori.util.LogUtils;

public class FCMIntentService extends FingerPushFcmListener {
    private static final String TAG = "FCMIntentService";
    private static int notiId = 1000;
    private static String lastseq;
    private static String lastmsg;

    // instances
    FingerPushManager manager;
    @Override
    public void onMessage(Context context, Bundle bundle) {
        // Bundle.getString returns null for a missing key, so an absent title or link makes the
        // concatenation read "Title : null" instead of throwing.
        LogUtils.e("pushlog","Title : "+bundle.getString("data.title"));
        LogUtils.e("pushlog","Link : "+bundle.getString("data.weblink"));
        setNotification(context,bundle);
    }

    // Reads the push payload fields; nothing is displayed here
    private void setNotification(Context context, Bundle bundle) {
        String title = bundle.getString("data.title");
        String message = bundle.getString("data.message");
        String link = bundle.getString("data.weblink");
        String imgUrl = bundle.getString("data.imgUrl");
        String msgTag = bundle.getString("data.msgTag");
        String code = bundle.getString("data.code");
    }

}
