/*
 * Dagger members injector that sets the prefs field of an LnbBrandFragment. injectMembers asks the
 * PrefsRepository provider for an instance on each call and hands it to the static injectPrefs,
 * which writes the field.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment;

import com.ixrerex.boribori.data.repository.PrefsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LnbBrandFragment_MembersInjector implements MembersInjector<LnbBrandFragment> {
    public final Provider<PrefsRepository> prefsRepositoryProvider;

    public LnbBrandFragment_MembersInjector(Provider<PrefsRepository> prefsRepositoryProvider) {
        this.prefsRepositoryProvider = prefsRepositoryProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(LnbBrandFragment instance) {
        // Whether repeated calls return the same repository depends on the provider's binding
        // scope, not on this class.
        injectPrefs(instance, this.prefsRepositoryProvider.get());
    }

    public static MembersInjector<LnbBrandFragment> create(Provider<PrefsRepository> prefsRepositoryProvider) {
        return new LnbBrandFragment_MembersInjector(prefsRepositoryProvider);
    }

    @InjectedFieldSignature("com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbBrandFragment.prefs")
    public static void injectPrefs(LnbBrandFragment instance, PrefsRepository prefs) {
        // Direct assignment, so the prefs field must stay visible to this package rather than
        // private.
        instance.prefs = prefs;
    }
}
