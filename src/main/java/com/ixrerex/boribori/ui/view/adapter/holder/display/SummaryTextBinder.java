package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.widget.TextView;

import com.ixrerex.boribori.data.model.ProductSummary;
import com.ixrerex.boribori.util.Utils;

public final class SummaryTextBinder {

    /**
     * Sets the formatted summary text and returns the color that utils gives for the summary type.
     */
    public static int bindSummaryText(
            ProductSummary item,
            Utils utils,
            String mCode,
            TextView text
    ) {
        // The text is set before the color is returned, so the caller must apply that color
        // itself.
        text.setText(
                utils.formatSummaryText(
                        mCode,
                        item.getSummaryValue()
                )
        );
        return utils.getSummaryColor(
                item.getSummaryType()
        );
    }
}
