/*
 * Registers DataStoreViewModel with Hilt through two map contributions under the same lazy class
 * key. BindsModule, installed in the ViewModelComponent, puts the view model itself into the
 * ViewModel map. KeyModule, installed in the ActivityRetainedComponent, puts a true entry into the
 * key set. Both entries must name the same class for the pair to line up.
 */
package com.ixrerex.boribori.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = DataStoreViewModel.class
)
public final class DataStoreViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DataStoreViewModel.class)
    public abstract ViewModel binds(DataStoreViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DataStoreViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the set carries meaning; the value is a constant true.
      return true;
    }
  }
}
