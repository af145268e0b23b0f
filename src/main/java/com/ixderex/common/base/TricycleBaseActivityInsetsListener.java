/*
 * Window-insets listener that passes each dispatch to TricycleBaseActivity.applySystemBarPadding
 * and returns whatever insets that method gives back.
 */
package com.ixderex.common.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TricycleBaseActivityInsetsListener implements OnApplyWindowInsetsListener {
    public TricycleBaseActivityInsetsListener() {}

    /**
     * The int argument is unused; this builds the same listener as the no-argument constructor.
     */
    public TricycleBaseActivityInsetsListener(int i) {}

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(final View root, final WindowInsetsCompat windowInsets) {
        return TricycleBaseActivity.applySystemBarPadding(root, windowInsets);
    }
}
