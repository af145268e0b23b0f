/*
 * Registers a Dagger subcomponent that injects PushAlertDialogFragment. It also puts that
 * subcomponent's factory into a class-keyed multibinding map, so dagger.android can find the
 * injector for this fragment class when injection runs.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.PushAlertDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_PushAlertDialogFragment.PushAlertDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_PushAlertDialogFragment {
  private FragmentBuilder_PushAlertDialogFragment() {}

  /**
   * Keyed by the fragment's class; Dagger rejects a second map entry with this same key.
   */
  @Binds
  @IntoMap
  @ClassKey(PushAlertDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushAlertDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PushAlertDialogFragmentSubcomponent
      extends AndroidInjector<PushAlertDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushAlertDialogFragment> {}
  }
}
