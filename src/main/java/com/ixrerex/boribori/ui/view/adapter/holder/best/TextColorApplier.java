/*
 * Resolves a color resource id against the TextView's own context and applies the resulting color
 * as its text color.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TextColorApplier {

    public static void applyTextColor(final TextView textView, final int textColor) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColor));
    }
}
