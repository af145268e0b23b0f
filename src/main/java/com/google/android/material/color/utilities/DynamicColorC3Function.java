/*
 * Adapts MaterialDynamicColors.C3 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorC3Function implements Function {
  public DynamicColorC3Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.C3((DynamicScheme) scheme);
  }

  public DynamicColorC3Function(int i) {}
}
