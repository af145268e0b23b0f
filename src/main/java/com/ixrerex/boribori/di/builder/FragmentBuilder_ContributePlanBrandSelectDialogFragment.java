/*
 * Registers PlanBrandSelectDialogFragment for injection: its subcomponent factory goes into the
 * class-keyed injector factory map and is found by the fragment's exact runtime class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.PlanBrandSelectDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePlanBrandSelectDialogFragment {
  private FragmentBuilder_ContributePlanBrandSelectDialogFragment() {}

  /**
   * The key is exactly PlanBrandSelectDialogFragment.class, so subclasses are not matched by it.
   */
  @Binds
  @IntoMap
  @ClassKey(PlanBrandSelectDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlanBrandSelectDialogFragmentSubcomponent.Factory builder);

  /**
   * No modules are declared, so the fragment receives only bindings already present in the
   * enclosing component.
   */
  @Subcomponent
  public interface PlanBrandSelectDialogFragmentSubcomponent extends AndroidInjector<PlanBrandSelectDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlanBrandSelectDialogFragment> {}
  }
}
