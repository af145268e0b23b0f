/*
 * Sets a NoticeActivity's single injected field, the preference helper, from a Dagger provider.
 * create or the constructor keeps the provider, and injectMembers takes one value from it and
 * passes it to the static setter. The setter assigns the package-visible field directly and can
 * also be used by itself.
 */
package com.ixrerex.boribori.ui.notice;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeActivity_MembersInjector implements MembersInjector<NoticeActivity> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public NoticeActivity_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<NoticeActivity> create(
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new NoticeActivity_MembersInjector(preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(NoticeActivity instance) {
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  public static void injectPreferenceUtils(NoticeActivity instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
