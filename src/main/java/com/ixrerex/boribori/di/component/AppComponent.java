/*
 * Defines the singleton-scoped root graph. It joins the dagger.android injection modules, the
 * app's provider module, and the activity and fragment builder modules. It is built once from the
 * Application and then used to inject the app object.
 */
package com.ixrerex.boribori.di.component;

import android.app.Application;

import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.di.builder.ActivityBuilder;
import com.ixrerex.boribori.di.builder.FragmentBuilder;
import com.ixrerex.boribori.di.module.AppModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
        AppModule.class,
        ActivityBuilder.class,
        FragmentBuilder.class
})
public interface AppComponent extends AndroidInjector<DaggerApplication> {
    // Fills the app class's injected fields; it can only be called on a component that the builder
    // has already built.
    void inject(BoriBoriApp app);

    @Component.Builder
    interface Builder {
        /**
         * Makes the given Application injectable, for example into the SharedPreferences provider,
         * so it must be set before build().
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
