package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldIFunctionC implements Function {
  public SchemeFieldIFunctionC() {}

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    // Reads field i; non-DynamicScheme input fails with ClassCastException before any read.
    return ((DynamicScheme) obj).i;
  }

  public SchemeFieldIFunctionC(int i) {}
}
