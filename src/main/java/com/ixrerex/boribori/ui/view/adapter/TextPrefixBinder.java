package com.ixrerex.boribori.ui.view.adapter;

import android.widget.TextView;

public final class TextPrefixBinder {
    public static void bindPrefixedText(int number, String suffix, TextView textView) {
        // number is turned into decimal text and put in front of suffix, so 3 and "%" gives
        // "3%"; a null suffix appends "null".
        textView.setText(number + suffix);
    }
}
