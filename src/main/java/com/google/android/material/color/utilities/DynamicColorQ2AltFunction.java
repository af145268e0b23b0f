/*
 * Ignores the scheme passed to apply and returns q2() from the MaterialDynamicColors instance
 * stored at construction, on every call.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorQ2AltFunction implements Function {
  public final MaterialDynamicColors colors;

  public DynamicColorQ2AltFunction(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return this.colors.q2();
  }
}
