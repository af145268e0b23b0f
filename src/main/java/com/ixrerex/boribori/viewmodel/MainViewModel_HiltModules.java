/*
 * Registers MainViewModel with Hilt through two map contributions under one lazy class key.
 * BindsModule, in the ViewModelComponent, adds the view model to the ViewModel map. KeyModule, in
 * the ActivityRetainedComponent, adds a true entry to the key set. The two keys must name the same
 * class for the entries to match.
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
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MainViewModel.class)
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MainViewModel.class)
    public static boolean provide() {
      // The value is a constant true; only the key's presence in the set is used.
      return true;
    }
  }
}
