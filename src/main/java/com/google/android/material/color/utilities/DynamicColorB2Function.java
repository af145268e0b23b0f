/*
 * Adapts MaterialDynamicColors.B2 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorB2Function implements Function {
  public DynamicColorB2Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.B2((DynamicScheme) scheme);
  }

  public DynamicColorB2Function(int i) {}
}
