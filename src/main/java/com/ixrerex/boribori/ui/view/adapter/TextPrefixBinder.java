package com.ixrerex.boribori.ui.view.adapter;

import android.widget.TextView;

public final class TextPrefixBinder {
    public static void bindPrefixedText(int startYear, String years, TextView yearsText) {
        // startYear is turned into decimal text and put in front of years, so 3 and "yrs" gives
        // "3yrs"; a null years appends "null".
        yearsText.setText(startYear + years);
    }
}
