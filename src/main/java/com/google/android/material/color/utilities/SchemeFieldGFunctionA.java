/*
 * Casts the argument to DynamicScheme and returns its field g; a null argument throws
 * NullPointerException at the read.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldGFunctionA implements Function {
  public SchemeFieldGFunctionA() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).g;
  }

  public SchemeFieldGFunctionA(int i) {}
}
