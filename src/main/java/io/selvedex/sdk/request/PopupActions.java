/*
 * Maps popup action type codes 1 to 5 to their action strings.
 */
package io.selvedex.sdk.request;

public final class PopupActions {

    public static String toActionString(int type) {
        switch (type) {
            case 1:
                return "close";
            case 2:
                return "deeplink_and_close";
            case 3:
                return "weblink";
            case 4:
                return "weblink_and_close";
            case 5:
                return "dont_show_me_today_and_close";
            default:
                // Any other code throws a NullPointerException, because throwing null does so.
                throw null;
        }
    }
}
