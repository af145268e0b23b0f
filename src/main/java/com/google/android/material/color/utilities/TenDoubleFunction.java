/*
 * Returns a boxed 10.0 whatever the scheme; the cast still makes a non-DynamicScheme argument
 * throw ClassCastException, while null passes.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class TenDoubleFunction implements Function {
  public TenDoubleFunction() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    DynamicScheme dynamicScheme = (DynamicScheme) scheme;
    return Double.valueOf(10.0d);
  }

  public TenDoubleFunction(int i) {}
}
