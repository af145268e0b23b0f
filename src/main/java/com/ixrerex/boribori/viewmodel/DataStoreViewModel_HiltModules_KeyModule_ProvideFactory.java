/*
 * Supplies the constant true value for the KeyModule key-set entry. get, provideValue and the
 * static provide all return true. create hands out one shared instance, built by the nested holder
 * class when that class is first loaded, so each call returns the same object.
 */
package com.ixrerex.boribori.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DataStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public DataStoreViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  /**
   * The int argument is never read; only the holder calls this constructor.
   */
  public DataStoreViewModel_HiltModules_KeyModule_ProvideFactory(int ignored) {
  }

  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  public Boolean provideValue() {
    return Boolean.TRUE;
  }

  public static DataStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return true;
  }

  public static final class InstanceHolder {
    public static final DataStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataStoreViewModel_HiltModules_KeyModule_ProvideFactory(0);
  }
}
