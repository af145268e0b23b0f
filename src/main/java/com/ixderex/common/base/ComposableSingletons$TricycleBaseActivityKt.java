/*
 * Holds one composable lambda built once at class load, so every caller shares the same Function2
 * instead of getting a new one each time.
 */
package com.ixderex.common.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TricycleBaseActivityKt {
    @NotNull
    public static final ComposableSingletons$TricycleBaseActivityKt INSTANCE = new ComposableSingletons$TricycleBaseActivityKt();
    /**
     * composableLambdaInstance wraps the $1 singleton under a fixed integer key, with false as the
     * tracked flag.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1484261213, false, ComposableSingletons$TricycleBaseActivityKt$1.INSTANCE);

    /**
     * Returns the shared static field, so callers see any reassignment of lambda_1.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$common_utils_release() {
        return lambda_1;
    }
}
