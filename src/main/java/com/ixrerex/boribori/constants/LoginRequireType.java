/*
 * String tags register and login, shared as static constants and also reachable through INSTANCE.
 * When matching values that come from elsewhere, compare them with equals rather than ==.
 */
package com.ixrerex.boribori.constants;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LoginRequireType {
    @NotNull
    public static final String registerType = "register";
    @NotNull
    public static final String loginType = "login";
    public static final int $stable = 0;
    @NotNull
    public static final LoginRequireType INSTANCE = new LoginRequireType();

    public LoginRequireType() {}

    // The parameter is not used.
    public LoginRequireType(int marker) {}
}
