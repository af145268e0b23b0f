/*
 * Casts the argument to DynamicScheme and returns its field h; a null argument throws
 * NullPointerException there.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldHFunction implements Function {
  public SchemeFieldHFunction() {}

  @Override // java.util.function.Function
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).h;
  }

  public SchemeFieldHFunction(int i) {}
}
