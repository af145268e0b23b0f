/*
 * Function0 whose invoke returns LocalShimmerKt.a() on each call and keeps no state.
 */
package com.skydoves.landscapist.placeholder.shimmer;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public c_2() {}

    @Override
    public final Object invoke() {
        return LocalShimmerKt.a();
    }

    public c_2(int i) {}
}
