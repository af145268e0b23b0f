/*
 * Returns a boxed 0.0 whatever the scheme; the cast still makes a non-DynamicScheme argument throw
 * ClassCastException, while null passes.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class ZeroDoubleFunction implements Function {
  public ZeroDoubleFunction() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    DynamicScheme dynamicScheme = (DynamicScheme) scheme;
    return Double.valueOf(0.0d);
  }

  public ZeroDoubleFunction(int i) {}
}
