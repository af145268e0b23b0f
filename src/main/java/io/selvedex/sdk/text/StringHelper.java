/*
 * Offers one static helper that passes a StringBuilder and two strings to h_2.a and returns its
 * result.
 */
package io.selvedex.sdk.text;

import android.support.v4.media.h_2;

public final class StringHelper {

    public static String finish(final StringBuilder builder,
                                final String predicate,
                                final String text) {
        return h_2.a(builder, predicate, text);
    }
}
