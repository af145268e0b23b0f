/*
 * Adapts MaterialDynamicColors.R2 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorR2Function implements Function {
  public DynamicColorR2Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.R2((DynamicScheme) scheme);
  }

  public DynamicColorR2Function(int i) {}
}
