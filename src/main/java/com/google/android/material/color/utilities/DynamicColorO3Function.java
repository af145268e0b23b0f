/*
 * Adapts MaterialDynamicColors.o3 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorO3Function implements Function {
  public DynamicColorO3Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.o3((DynamicScheme) scheme);
  }

  public DynamicColorO3Function(int i) {}
}
