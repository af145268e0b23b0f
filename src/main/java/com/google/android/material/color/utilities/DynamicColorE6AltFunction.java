/*
 * Ignores the scheme passed to apply and returns e6() from the MaterialDynamicColors instance
 * stored at construction, on every call.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorE6AltFunction implements Function {
  public final MaterialDynamicColors colors;

  public DynamicColorE6AltFunction(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return this.colors.e6();
  }
}
