/*
 * Adapts MaterialDynamicColors.K3 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorK3Function implements Function {
  public DynamicColorK3Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.K3((DynamicScheme) scheme);
  }

  public DynamicColorK3Function(int i) {}
}
