/*
 * Static hooks for a TransitionTarget that accept placeholder, error and fallback drawables; each
 * body is empty, so a call has no effect and never reads its arguments.
 */
package app.coil.transition;

import android.graphics.drawable.Drawable;

import coil.transition.TransitionTarget;

/** No-op drawable hooks for a {@link TransitionTarget}. */
public final class TransitionTargetDrawables {

    public static void setTransitionPlaceholder(TransitionTarget target, Drawable placeholder) {}

    public static void setTransitionError(TransitionTarget target, Drawable error) {}

    public static void setTransitionFallback(TransitionTarget target, Drawable fallback) {}
}
