// Stand-in for the FingerPush push SDK (no registry serves it): records the calls and reaches no server, so no
// listener is ever called back.
package com.fingerpush.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FingerPushManager {
    private static final FingerPushManager INSTANCE = new FingerPushManager();

    /** The calls made, in order. */
    public final List<String> calls = new ArrayList<>();

    public static FingerPushManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setDevice(NetworkUtility.ObjectListener listener) {
        calls.add("setDevice");
    }

    public void setIdentity(String identity, NetworkUtility.ObjectListener listener) {
        calls.add("setIdentity " + identity);
    }

    public void setPushAlive(boolean alive, NetworkUtility.ObjectListener listener) {
        calls.add("setPushAlive " + alive);
    }

    public void checkPush(String identity, String pushKey, String mode, NetworkUtility.ObjectListener listener) {
        calls.add("checkPush " + pushKey);
    }
}
