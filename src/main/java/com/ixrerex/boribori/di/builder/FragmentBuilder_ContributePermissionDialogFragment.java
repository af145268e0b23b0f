/*
 * Provides PermissionDialogFragment's injector by filing this subcomponent's factory under
 * PermissionDialogFragment.class in the map that dagger.android consults at injection time.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.PermissionDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePermissionDialogFragment {
  private FragmentBuilder_ContributePermissionDialogFragment() {}

  /**
   * The binding is a pure alias: Dagger implements the Factory and hands it out under the wildcard
   * factory type.
   */
  @Binds
  @IntoMap
  @ClassKey(PermissionDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PermissionDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PermissionDialogFragmentSubcomponent extends AndroidInjector<PermissionDialogFragment> {
    /**
     * create(fragment) returns the subcomponent that injects that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PermissionDialogFragment> {}
  }
}
