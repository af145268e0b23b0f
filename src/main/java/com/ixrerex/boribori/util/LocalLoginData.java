/*
 * Holds the login state process-wide in static fields: whether the user is logged in, whether
 * auto-login is on, and the current UserData. The instance getters and setters read and write
 * those statics directly, so every caller, whether through INSTANCE or a new object, shares one
 * state.
 */
package com.ixrerex.boribori.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.UserData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LocalLoginData {
    public static boolean loggedIn;
    public static boolean autoLogin;
    @Nullable
    public static UserData userData;
    public static final int $stable = 8;
    @NotNull
    public static final LocalLoginData INSTANCE = new LocalLoginData(0);

    public LocalLoginData() {
    }

    @Nullable
    public final UserData getUserData() {
        return userData;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final boolean isAutoLogin() {
        return autoLogin;
    }

    public final void setLoggedIn(boolean loggedIn) {
        LocalLoginData.loggedIn = loggedIn;
    }

    public final void setAutoLogin(boolean autoLogin) {
        LocalLoginData.autoLogin = autoLogin;
    }

    public final void setUserData(@Nullable UserData userData) {
        LocalLoginData.userData = userData;
    }

    public LocalLoginData(int i) {
    }
}
