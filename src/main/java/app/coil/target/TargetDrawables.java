/*
 * Provides static hooks that take a coil Target along with a placeholder, error or fallback
 * drawable, but every body is empty, so each call returns at once without reading either argument.
 */
package app.coil.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.MainThread;

import coil.target.Target;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** No-op drawable hooks for a {@link Target}. */
public final class TargetDrawables {

    @MainThread
    public static void setPlaceholder(Target target, @Nullable Drawable placeholder) {}

    @MainThread
    public static void setError(Target target, @Nullable Drawable error) {}

    @MainThread
    public static void setFallback(Target target, @NotNull Drawable fallback) {}

    /**
     * The silent variants are empty as well and carry no main-thread annotation.
     */
    public static void setPlaceholderSilently(Target target, Drawable placeholder) {}

    public static void setErrorSilently(Target target, Drawable error) {}

    public static void setFallbackSilently(Target target, Drawable fallback) {}
}
