/*
 * Casts the argument to DynamicScheme and returns its field g; a null argument throws
 * NullPointerException at the read.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldGFunctionC implements Function {
  public SchemeFieldGFunctionC() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).g;
  }

  public SchemeFieldGFunctionC(int i) {}
}
