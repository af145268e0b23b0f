/*
 * Dagger members injector that fills SplashActivity's prefs field. create wraps a PrefsRepository
 * provider in a new injector. injectMembers asks that provider for a value on each call, while the
 * static injectPrefs assigns a value the caller already holds, without using the provider.
 */
package com.ixrerex.boribori.ui.view;

import com.ixrerex.boribori.data.repository.PrefsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
   public final Provider<PrefsRepository> prefsRepositoryProvider;

   public SplashActivity_MembersInjector(Provider<PrefsRepository> prefsRepositoryProvider) {
      this.prefsRepositoryProvider = prefsRepositoryProvider;
   }

   /**
    * Dagger reads this annotation as the name of the field being set, so it must match the prefs
    * field on SplashActivity.
    */
   @InjectedFieldSignature("com.ixrerex.boribori.ui.view.SplashActivity.prefs")
   public static void injectPrefs(SplashActivity instance, PrefsRepository prefs) {
      instance.prefs = prefs;
   }

   public static MembersInjector<SplashActivity> create(Provider<PrefsRepository> prefsRepositoryProvider) {
      return new SplashActivity_MembersInjector(prefsRepositoryProvider);
   }

   @Override
   public void injectMembers(SplashActivity instance) {
      // Overwrites whatever prefs held before, so a second call replaces the repository.
      instance.prefs = this.prefsRepositoryProvider.get();
   }
}
