/*
 * Gives dagger.android a way to inject SearchBottomSheetDialogFragment. A map entry goes from that
 * class to a subcomponent factory, and the factory creates a subcomponent whose inject call fills
 * the fragment's injected fields.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.SearchBottomSheetDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeSearchBottomSheetDialogFragment {
  private FragmentBuilder_ContributeSearchBottomSheetDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SearchBottomSheetDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchBottomSheetDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SearchBottomSheetDialogFragmentSubcomponent extends AndroidInjector<SearchBottomSheetDialogFragment> {
    /**
     * The factory receives the fragment instance itself when dagger.android creates the
     * subcomponent for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchBottomSheetDialogFragment> {}
  }
}
