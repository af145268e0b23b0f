/*
 * Casts the argument to DynamicScheme and returns its field j; a null argument throws
 * NullPointerException there.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldJFunction implements Function {
  public SchemeFieldJFunction() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).j;
  }

  public SchemeFieldJFunction(int i) {}
}
