// Stand-in for the AdBrix (igaworks) SDK's commerce events (no registry serves it): records the calls, does nothing else.
package com.igaworks.v2.core;

public class AbxCommerce {
    public static void viewHome() {
        AdBrixRm.calls.add("viewHome");
    }
}
