/*
 * Adapts MaterialDynamicColors.M2 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorM2Function implements Function {
  public DynamicColorM2Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.M2((DynamicScheme) scheme);
  }

  public DynamicColorM2Function(int i) {}
}
