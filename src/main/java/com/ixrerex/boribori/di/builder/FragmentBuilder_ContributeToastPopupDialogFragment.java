/*
 * Adds ToastPopupDialogFragment to the dagger.android injector map, keyed by its class, with the
 * factory of its own subcomponent as the value. The component that installs this module answers
 * the lookup when the fragment asks to be injected.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.ToastPopupDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeToastPopupDialogFragment {
  private FragmentBuilder_ContributeToastPopupDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ToastPopupDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ToastPopupDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ToastPopupDialogFragmentSubcomponent extends AndroidInjector<ToastPopupDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ToastPopupDialogFragment> {}
  }
}
