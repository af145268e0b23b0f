/*
 * Adapts MaterialDynamicColors.K4 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorK4Function implements Function {
  public DynamicColorK4Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.K4((DynamicScheme) scheme);
  }

  public DynamicColorK4Function(int i) {}
}
