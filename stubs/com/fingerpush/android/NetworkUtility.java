// Stand-in for the FingerPush SDK's callback types (no registry serves it).
package com.fingerpush.android;

import org.json.JSONObject;

public class NetworkUtility {
    public interface ObjectListener {
        void onComplete(String code, String message, JSONObject data);

        void onError(String code, String message);
    }
}
