/*
 * Adapts MaterialDynamicColors.J2 to a raw Function by casting the argument to DynamicScheme; the
 * int constructor ignores its value.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class DynamicColorJ2Function implements Function {
  public DynamicColorJ2Function() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return MaterialDynamicColors.J2((DynamicScheme) scheme);
  }

  public DynamicColorJ2Function(int i) {}
}
