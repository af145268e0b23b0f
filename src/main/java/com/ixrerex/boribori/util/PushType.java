/*
 * Holds lowercase string constants naming notification and consent kinds, such as the marketing,
 * night and SMS settings. The class carries no state or behavior, and INSTANCE exists only as a
 * shared object.
 */
package com.ixrerex.boribori.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PushType {
    @NotNull
    public static final String AGREE = "agree";
    @NotNull
    public static final String EMAIL = "email";
    @NotNull
    public static final PushType INSTANCE = new PushType(0);
    @NotNull
    public static final String LOGIN = "login";
    @NotNull
    public static final String MARKETING = "marketing";
    @NotNull
    public static final String NIGHT = "night";
    @NotNull
    public static final String PUSH = "push";
    @NotNull
    public static final String SMS = "sms";
    public static final int $stable = 0;

    public PushType() {
    }

    public PushType(int i) {
    }
}
