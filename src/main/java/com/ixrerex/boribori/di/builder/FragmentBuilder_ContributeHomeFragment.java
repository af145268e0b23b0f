/*
 * Registers HomeFragment for member injection by placing its subcomponent factory in the
 * class-keyed injector factory map.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.main.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeHomeFragment {
  private FragmentBuilder_ContributeHomeFragment() {}

  /**
   * Registering HomeFragment.class in another module as well would duplicate the map key and fail
   * the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Factory builder);

  /**
   * There are no modules, so only parent-component bindings reach HomeFragment.
   */
  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
