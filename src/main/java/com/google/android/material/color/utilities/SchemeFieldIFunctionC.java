/*
 * Casts the argument to DynamicScheme and returns its field i; a null argument throws
 * NullPointerException at the read.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldIFunctionC implements Function {
  public SchemeFieldIFunctionC() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).i;
  }

  public SchemeFieldIFunctionC(int i) {}
}
