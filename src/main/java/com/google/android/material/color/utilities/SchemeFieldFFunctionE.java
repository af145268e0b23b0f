package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldFFunctionE implements Function {
  public SchemeFieldFFunctionE() {}

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    // Reads field f; null input throws NullPointerException at the field access.
    return ((DynamicScheme) obj).f;
  }

  public SchemeFieldFFunctionE(int i) {}
}
