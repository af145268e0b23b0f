/*
 * Adapts MaterialDynamicColors.w2 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorW2Function implements Function {
  public DynamicColorW2Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.w2((DynamicScheme) scheme);
  }

  public DynamicColorW2Function(int i) {}
}
