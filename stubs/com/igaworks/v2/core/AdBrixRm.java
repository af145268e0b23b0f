// Stand-in for the AdBrix (igaworks) attribution SDK's AdBrixRm (no registry serves it): records the calls, does nothing else.
package com.igaworks.v2.core;

import java.util.ArrayList;
import java.util.List;

public class AdBrixRm {
    /** The calls made, in order. */
    public static final List<String> calls = new ArrayList<>();

    public static void logout() {
        calls.add("logout");
    }
}
