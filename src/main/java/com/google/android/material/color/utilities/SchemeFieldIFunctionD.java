/*
 * Casts the argument to DynamicScheme and returns its field i; a null argument throws
 * NullPointerException at the read.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldIFunctionD implements Function {
  public SchemeFieldIFunctionD() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).i;
  }

  public SchemeFieldIFunctionD(int i) {}
}
