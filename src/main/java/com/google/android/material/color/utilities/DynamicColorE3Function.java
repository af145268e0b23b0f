/*
 * Adapts MaterialDynamicColors.e3 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorE3Function implements Function {
  public DynamicColorE3Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.e3((DynamicScheme) scheme);
  }

  public DynamicColorE3Function(int i) {}
}
