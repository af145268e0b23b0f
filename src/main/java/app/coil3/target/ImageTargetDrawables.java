/*
 * Static hooks for a coil3 Target taking placeholder, error and fallback Images; each body is
 * empty, so a call changes nothing, even when passed null.
 */
package app.coil3.target;

import coil3.Image;
import coil3.target.Target;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** No-op image hooks for a coil3 {@link Target}. */
public final class ImageTargetDrawables {

    public static void setImagePlaceholder(Target target, @Nullable Image placeholder) {}

    public static void setImageError(Target target, @Nullable Image error) {}

    public static void setImageFallback(Target target, @NotNull Image fallback) {}
}
