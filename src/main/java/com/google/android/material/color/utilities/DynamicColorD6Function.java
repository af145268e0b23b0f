/*
 * Ignores the scheme passed to apply and returns d6() from the MaterialDynamicColors instance
 * stored at construction, on every call.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorD6Function implements Function {
  public final MaterialDynamicColors colors;

  public DynamicColorD6Function(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return this.colors.d6();
  }
}
