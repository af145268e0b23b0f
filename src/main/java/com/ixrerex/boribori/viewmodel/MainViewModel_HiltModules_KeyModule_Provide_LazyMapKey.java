/*
 * Stores the class name used as the lazy key for MainViewModel's KeyModule entry, plus a field
 * whose type is marked to be kept.
 */
package com.ixrerex.boribori.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixrerex.boribori.viewmodel.MainViewModel";

  @KeepFieldType
  public static MainViewModel viewModel;
}
