/*
 * Routes window-inset callbacks to BaseDialogFragment's static applyWindowInsets and returns
 * whatever insets that method produces as the listener's result; the constructors hold no state.
 */
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixrerex.boribori.ui.view.base.BaseDialogFragment;

public final class BaseDialogInsetsListener implements OnApplyWindowInsetsListener {
    public BaseDialogInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return BaseDialogFragment.applyWindowInsets(view, insets);
    }

    public BaseDialogInsetsListener(int i) {
    }
}
