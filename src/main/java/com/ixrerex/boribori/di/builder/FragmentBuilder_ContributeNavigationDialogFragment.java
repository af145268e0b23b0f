/*
 * Makes NavigationDialogFragment injectable by contributing its subcomponent factory to the
 * injector factory map keyed by NavigationDialogFragment.class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.NavigationDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeNavigationDialogFragment {
  /**
   * The module is never instantiated; Dagger uses only its annotations and abstract signatures.
   */
  private FragmentBuilder_ContributeNavigationDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NavigationDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NavigationDialogFragmentSubcomponent.Factory builder);

  /**
   * No modules are installed, so injection into NavigationDialogFragment sees only the bindings of
   * the component this subcomponent belongs to.
   */
  @Subcomponent
  public interface NavigationDialogFragmentSubcomponent extends AndroidInjector<NavigationDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavigationDialogFragment> {}
  }
}
