/*
 * Lets MainActivity be injected by binding its subcomponent factory into the map of injector
 * factories, keyed by the class of the instance to inject.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindActivityMain.MainActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivityMain {
  private ActivityBuilder_BindActivityMain() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * Installs ViewModelModule, so its bindings can be injected into MainActivity's fields.
   */
  @Subcomponent(
    modules = ViewModelModule.class
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * create(instance) builds the subcomponent around that one MainActivity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
