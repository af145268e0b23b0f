/*
 * Adapts MaterialDynamicColors.c5 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorC5Function implements Function {
  public DynamicColorC5Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.c5((DynamicScheme) scheme);
  }

  public DynamicColorC5Function(int i) {}
}
