/*
 * Adapts the lowercase MaterialDynamicColors.y4 to a raw Function by casting the argument to
 * DynamicScheme; the int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorY4AltFunction implements Function {
  public DynamicColorY4AltFunction() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.y4((DynamicScheme) scheme);
  }

  public DynamicColorY4AltFunction(int i) {}
}
