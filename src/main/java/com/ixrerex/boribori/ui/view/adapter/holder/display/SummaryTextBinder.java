package com.ixrerex.boribori.ui.view.adapter.holder.display;

import android.widget.TextView;

import com.ixrerex.boribori.data.model.ProductSummary;
import com.ixrerex.boribori.util.Utils;

public final class SummaryTextBinder {

    /**
     * Sets the formatted price text and returns the product's discount rate.
     */
    public static int bindSummaryText(
            ProductSummary item,
            Utils utils,
            String mCode,
            TextView text
    ) {
        // The formatted price gets a tilde for products whose price is "from"; the discount rate is returned for the
        // caller's percent label.
        text.setText(utils.appendTilde(mCode, item.getPrdTypCd()));
        return utils.parseIntSafe(item.getDscRt());
    }
}
