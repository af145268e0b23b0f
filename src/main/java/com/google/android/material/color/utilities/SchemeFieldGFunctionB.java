package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldGFunctionB implements Function {
  public SchemeFieldGFunctionB() {}

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    // Reads field g; null input throws NullPointerException at the field access.
    return ((DynamicScheme) obj).g;
  }

  public SchemeFieldGFunctionB(int i) {}
}
