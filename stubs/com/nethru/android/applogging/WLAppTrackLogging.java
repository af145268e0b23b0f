// Stand-in for the Nethru app-tracking SDK (no registry serves it): records the logged URLs, does nothing else.
package com.nethru.android.applogging;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WLAppTrackLogging {
    /** The tracking URLs logged, in order. */
    public static final List<String> urls = new ArrayList<>();

    public static void logging(Context context, String url, String memNo) {
        urls.add(url);
    }
}
