/*
 * Declares no fields or methods besides the $stable constant.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BestBrandProductList {
    public static final int $stable = 0;
}
