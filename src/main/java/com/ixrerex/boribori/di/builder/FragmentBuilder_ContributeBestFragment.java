/*
 * Makes BestFragment injectable by putting its subcomponent's factory into the injector factory
 * map under BestFragment.class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.main.BestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeBestFragment {
  /**
   * The private constructor keeps the module from being instantiated.
   */
  private FragmentBuilder_ContributeBestFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BestFragmentSubcomponent.Factory builder);

  /**
   * No modules are installed, so BestFragment can receive only bindings already available from the
   * enclosing component.
   */
  @Subcomponent
  public interface BestFragmentSubcomponent extends AndroidInjector<BestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BestFragment> {}
  }
}
