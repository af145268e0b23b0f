/*
 * Window-insets listener that hands each dispatch to BaseFragment.applyInsetPadding and returns
 * that method's result as the insets passed on.
 */
package com.ixderex.common.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BaseFragmentInsetsListener implements OnApplyWindowInsetsListener {
    public BaseFragmentInsetsListener() {}

    /**
     * The int argument is ignored; both constructors build the same stateless listener.
     */
    public BaseFragmentInsetsListener(int i) {}

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(final View root, final WindowInsetsCompat windowInsets) {
        return BaseFragment.applyInsetPadding(root, windowInsets);
    }
}
