/*
 * Orders boxed Doubles by Double.compareTo, so -0.0 sorts before 0.0 and NaN after every other
 * value.
 */
package com.google.android.material.color.utilities;

import java.util.Comparator;

public final class DoubleComparator implements Comparator {
  public DoubleComparator() {}

  @Override // java.util.Comparator
  public final int compare(Object a, Object b) {
    return ((Double) a).compareTo((Double) b);
  }

  public DoubleComparator(int i) {}
}
