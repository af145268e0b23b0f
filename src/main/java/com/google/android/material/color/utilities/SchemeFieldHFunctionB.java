package com.google.android.material.color.utilities;

import java.util.function.Function;

public final class SchemeFieldHFunctionB implements Function {
  public SchemeFieldHFunctionB() {}

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    // Reads field h; null input throws NullPointerException at the field access.
    return ((DynamicScheme) obj).h;
  }

  public SchemeFieldHFunctionB(int i) {}
}
