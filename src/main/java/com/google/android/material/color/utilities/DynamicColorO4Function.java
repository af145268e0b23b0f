/*
 * Adapts MaterialDynamicColors.o4 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorO4Function implements Function {
  public DynamicColorO4Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.o4((DynamicScheme) scheme);
  }

  public DynamicColorO4Function(int i) {}
}
