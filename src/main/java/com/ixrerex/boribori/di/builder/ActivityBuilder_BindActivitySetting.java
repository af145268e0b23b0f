/*
 * Provides the injector for SettingActivity, registered under SettingActivity.class so that a
 * class-based lookup at injection time finds this subcomponent's factory.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.setting.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivitySetting {
  /**
   * Only Dagger reads this module; the private constructor blocks instantiation.
   */
  private ActivityBuilder_BindActivitySetting() {}

  @Binds
  @IntoMap
  @ClassKey(SettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelModule.class
  )
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    /**
     * The Factory binds the activity instance into the subcomponent, making it injectable
     * alongside the ViewModelModule bindings.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingActivity> {}
  }
}
