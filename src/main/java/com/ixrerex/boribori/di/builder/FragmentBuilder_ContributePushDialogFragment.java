/*
 * Binds PushDialogFragment into the dagger.android injector map, keyed by its class. The framework
 * can then build a subcomponent and fill that fragment's injected fields.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.PushDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePushDialogFragment {
  private FragmentBuilder_ContributePushDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PushDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushDialogFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules, so the fragment only gets bindings visible from its parent
   * components.
   */
  @Subcomponent
  public interface PushDialogFragmentSubcomponent extends AndroidInjector<PushDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushDialogFragment> {}
  }
}
