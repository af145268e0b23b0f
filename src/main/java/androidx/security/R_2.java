package androidx.security;

/**
 * IDs for non-code resources.
 */
public final class R_2 {
}
