/*
 * Adapts MaterialDynamicColors.Y3 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorY3Function implements Function {
  public DynamicColorY3Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.Y3((DynamicScheme) scheme);
  }

  public DynamicColorY3Function(int i) {}
}
