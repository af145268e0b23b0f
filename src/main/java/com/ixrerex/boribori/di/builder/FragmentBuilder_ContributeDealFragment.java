/*
 * Registers DealFragment with dagger.android by binding its subcomponent factory into the
 * class-keyed map of injector factories.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.main.DealFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeDealFragment {
  private FragmentBuilder_ContributeDealFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DealFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DealFragmentSubcomponent.Factory builder);

  /**
   * This subcomponent adds no bindings, so every dependency DealFragment injects must come from a
   * parent component.
   */
  @Subcomponent
  public interface DealFragmentSubcomponent extends AndroidInjector<DealFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DealFragment> {}
  }
}
