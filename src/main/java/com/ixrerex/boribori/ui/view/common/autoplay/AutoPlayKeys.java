/*
 * Holds the preference key strings for video autoplay as compile-time constants. It also holds one
 * shared instance, built once in the static block.
 */
package com.ixrerex.boribori.ui.view.common.autoplay;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AutoPlayKeys
{
    @NotNull
    public static final AutoPlayKeys instance;
    @NotNull
    public static final String lastLoginKey = "video_autoplay_last_login";
    @NotNull
    public static final String effectiveKey = "video_autoplay_effective";
    public static final int version = 0;
    
    public AutoPlayKeys() {
        super();
    }
    
    public AutoPlayKeys(int i) {
        super();
    }
    
    static {
        // The int argument is ignored; both constructors only call super.
        instance = new AutoPlayKeys(0);
    }
}
