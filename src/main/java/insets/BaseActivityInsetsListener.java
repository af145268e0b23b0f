/*
 * Routes window-inset callbacks to BaseActivity's static applyInsets and returns whatever insets
 * that method produces as the listener's result; the constructors hold no state.
 */
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixrerex.boribori.ui.view.base.BaseActivity;

public final class BaseActivityInsetsListener implements OnApplyWindowInsetsListener {
    public BaseActivityInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return BaseActivity.applyInsets(view, insets);
    }

    public BaseActivityInsetsListener(int i) {
    }
}
