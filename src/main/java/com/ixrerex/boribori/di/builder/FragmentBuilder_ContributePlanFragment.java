/*
 * Makes PlanFragment injectable by binding its subcomponent factory into the injector factory map
 * under PlanFragment.class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.main.PlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePlanFragment {
  private FragmentBuilder_ContributePlanFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PlanFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlanFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent has no modules of its own, so PlanFragment can inject only what parent
   * components provide.
   */
  @Subcomponent
  public interface PlanFragmentSubcomponent extends AndroidInjector<PlanFragment> {
    /**
     * The Factory's create method takes the fragment instance that the subcomponent will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlanFragment> {}
  }
}
