/*
 * Lets PlanSearchDialogFragment be injected through dagger.android, which looks up this
 * subcomponent's factory by PlanSearchDialogFragment.class in the multibound injector factory map.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.PlanSearchDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePlanSearchDialogFragment {
  /**
   * The module only holds declarations for Dagger, so it is never constructed.
   */
  private FragmentBuilder_ContributePlanSearchDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PlanSearchDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlanSearchDialogFragmentSubcomponent.Factory builder);

  /**
   * Without modules, the subcomponent injects only bindings inherited from its parent component.
   */
  @Subcomponent
  public interface PlanSearchDialogFragmentSubcomponent extends AndroidInjector<PlanSearchDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlanSearchDialogFragment> {}
  }
}
