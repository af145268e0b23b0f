/*
 * Gives EndPopupDialogFragment its injector: this module declares the subcomponent and contributes
 * its factory to the injector factory map under EndPopupDialogFragment.class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.EndPopupDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeEndPopupDialogFragment {
  private FragmentBuilder_ContributeEndPopupDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EndPopupDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndPopupDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EndPopupDialogFragmentSubcomponent extends AndroidInjector<EndPopupDialogFragment> {
    /**
     * Each create call builds a fresh subcomponent for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndPopupDialogFragment> {}
  }
}
