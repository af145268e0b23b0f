/*
 * Exposes one CoroutineDispatcher, read once from Dispatchers.c() at class load, through a static
 * field and an accessor.
 */
package com.skydoves.landscapist.platforms;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class PlatformKt {
    @NotNull
    public static final CoroutineDispatcher a = Dispatchers.c();

    /**
     * Returns the cached dispatcher on each call.
     */
    @NotNull
    public static final CoroutineDispatcher a() {
        return a;
    }
}
