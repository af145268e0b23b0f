package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixrerex.boribori.ui.view.base.BaseActivity;

/**
 * Hands window insets to BaseActivity.applyInsets and returns what it returns.
 */
public final class BaseActivityInsetsListener implements OnApplyWindowInsetsListener {
    public BaseActivityInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View p1, WindowInsetsCompat p2) {
        return BaseActivity.applyInsets(p1, p2);
    }

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public BaseActivityInsetsListener(int i) {
    }
}
