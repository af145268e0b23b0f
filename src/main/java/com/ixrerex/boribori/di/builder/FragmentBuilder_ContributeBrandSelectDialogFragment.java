/*
 * Supplies the injector for BrandSelectDialogFragment: the @Binds method files this subcomponent's
 * factory under BrandSelectDialogFragment.class in the multibound map of injector factories.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.BrandSelectDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeBrandSelectDialogFragment {
  private FragmentBuilder_ContributeBrandSelectDialogFragment() {}

  /**
   * Lookup is by the instance's exact class, so only BrandSelectDialogFragment itself uses this
   * entry, not a subclass.
   */
  @Binds
  @IntoMap
  @ClassKey(BrandSelectDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BrandSelectDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BrandSelectDialogFragmentSubcomponent extends AndroidInjector<BrandSelectDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrandSelectDialogFragment> {}
  }
}
