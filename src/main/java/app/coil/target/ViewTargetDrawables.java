/*
 * Static hooks that take a ViewTarget and a Drawable; every body is empty, so a call changes
 * nothing and returns immediately.
 */
package app.coil.target;

import android.graphics.drawable.Drawable;

import coil.target.ViewTarget;

/** No-op drawable hooks for a {@link ViewTarget}. */
public final class ViewTargetDrawables {

    public static void setViewPlaceholder(ViewTarget target, Drawable placeholder) {}

    public static void setViewError(ViewTarget target, Drawable error) {}

    public static void setViewFallback(ViewTarget target, Drawable fallback) {}
}
