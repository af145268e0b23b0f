/*
 * Lets dagger.android inject PushAlertDialogFragment by adding a map entry from that class to the
 * factory of its own subcomponent.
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
  subcomponents = FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributePushAlertDialogFragment {
  private FragmentBuilder_ContributePushAlertDialogFragment() {}

  /**
   * The key must be exactly PushAlertDialogFragment.class, so a lookup for another fragment class
   * misses this entry. A second module binding the same key into the map would make Dagger reject
   * the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(PushAlertDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushAlertDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PushAlertDialogFragmentSubcomponent extends AndroidInjector<PushAlertDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushAlertDialogFragment> {}
  }
}
