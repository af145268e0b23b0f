/*
 * Casts the argument to DynamicScheme and returns its field f; a null argument throws
 * NullPointerException at the read.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldFFunctionA implements Function {
  public SchemeFieldFFunctionA() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).f;
  }

  public SchemeFieldFFunctionA(int i) {}
}
