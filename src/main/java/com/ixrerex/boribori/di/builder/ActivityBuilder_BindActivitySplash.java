/*
 * Makes SplashActivity injectable: the subcomponent below, with ViewModelModule installed, is
 * reached through its factory, stored under SplashActivity.class in the injector factory map.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivitySplash {
  private ActivityBuilder_BindActivitySplash() {}

  /**
   * The key must be the exact runtime class, so a subclass of SplashActivity would not match this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelModule.class
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
