/*
 * Adapts the uppercase MaterialDynamicColors.Y4 to a raw Function by casting the argument to
 * DynamicScheme; the int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorY4Function implements Function {
  public DynamicColorY4Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.Y4((DynamicScheme) scheme);
  }

  public DynamicColorY4Function(int i) {}
}
