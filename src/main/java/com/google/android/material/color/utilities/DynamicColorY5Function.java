/*
 * Ignores the scheme passed to apply and returns Y5() from the MaterialDynamicColors instance
 * stored at construction, on every call.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorY5Function implements Function {
  public final MaterialDynamicColors colors;

  public DynamicColorY5Function(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return this.colors.Y5();
  }
}
