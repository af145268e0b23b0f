package androidx.savedstate.savedstate.anchor;

/**
 * IDs for non-code resources.
 */
public final class R_2 {
}
