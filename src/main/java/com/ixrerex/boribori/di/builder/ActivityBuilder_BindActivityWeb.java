/*
 * Registers WebActivity with dagger.android by contributing its subcomponent factory to the
 * class-keyed multibound map of injector factories.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.WebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindActivityWeb.WebActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivityWeb {
  private ActivityBuilder_BindActivityWeb() {}

  @Binds
  @IntoMap
  @ClassKey(WebActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelModule.class
  )
  public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebActivity> {}
  }
}
