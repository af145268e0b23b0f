/*
 * Lets dagger.android inject PopupDialogFragment. A map entry from that fragment class points to
 * the factory of a dedicated subcomponent, and that subcomponent injects the fragment's fields.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.PopupDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePopupDialogFragment {
  /**
   * The private constructor stops anyone from creating the module; Dagger only reads its abstract
   * binding and subcomponent declaration.
   */
  private FragmentBuilder_ContributePopupDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PopupDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PopupDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PopupDialogFragmentSubcomponent extends AndroidInjector<PopupDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PopupDialogFragment> {}
  }
}
