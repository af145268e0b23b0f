/*
 * Wires NoticeActivity into dagger.android's injection dispatch: the @Binds method puts this
 * subcomponent's factory into a map keyed by NoticeActivity.class.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.notice.NoticeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivityNotice {
  private ActivityBuilder_BindActivityNotice() {}

  @Binds
  @IntoMap
  @ClassKey(NoticeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NoticeActivitySubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelModule.class
  )
  public interface NoticeActivitySubcomponent extends AndroidInjector<NoticeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoticeActivity> {}
  }
}
