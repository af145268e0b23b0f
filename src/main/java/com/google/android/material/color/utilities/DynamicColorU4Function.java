/*
 * Adapts MaterialDynamicColors.U4 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorU4Function implements Function {
  public DynamicColorU4Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.U4((DynamicScheme) scheme);
  }

  public DynamicColorU4Function(int i) {}
}
