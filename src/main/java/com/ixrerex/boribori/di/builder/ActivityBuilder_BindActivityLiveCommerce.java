/*
 * Lets LiveCommerceActivity be injected by adding its subcomponent factory to the class-keyed
 * injector factory map, which dagger.android looks up at injection time.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.live.LiveCommerceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivityLiveCommerce {
  /**
   * The constructor is private because Dagger only reads this module and never instantiates it.
   */
  private ActivityBuilder_BindActivityLiveCommerce() {}

  /**
   * The entry is keyed by LiveCommerceActivity.class; a second map entry with the same key fails
   * the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(LiveCommerceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveCommerceActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelModule.class
  )
  public interface LiveCommerceActivitySubcomponent extends AndroidInjector<LiveCommerceActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveCommerceActivity> {}
  }
}
