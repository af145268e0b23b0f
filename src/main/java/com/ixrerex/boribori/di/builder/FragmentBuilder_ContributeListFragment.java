/*
 * Lets ListFragment be injected: its subcomponent factory is stored under ListFragment.class,
 * where dagger.android finds it by the fragment's runtime class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.main.ListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeListFragment {
  private FragmentBuilder_ContributeListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ListFragmentSubcomponent extends AndroidInjector<ListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ListFragment> {}
  }
}
