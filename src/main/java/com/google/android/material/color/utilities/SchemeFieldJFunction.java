package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldJFunction implements Function {
  public SchemeFieldJFunction() {}

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    // Reads field j; non-DynamicScheme input throws ClassCastException.
    return ((DynamicScheme) obj).j;
  }

  public SchemeFieldJFunction(int i) {}
}
