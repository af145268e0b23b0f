/*
 * Registers each listed activity for member injection through dagger.android. Every
 * @ContributesAndroidInjector method makes Dagger create a subcomponent for its return type, with
 * ViewModelModule installed in it.
 */
package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.di.module.ViewModelModule;
import com.ixrerex.boribori.ui.SplashActivity;
import com.ixrerex.boribori.ui.WebActivity;
import com.ixrerex.boribori.ui.live.LiveCommerceActivity;
import com.ixrerex.boribori.ui.main.MainActivity;
import com.ixrerex.boribori.ui.notice.NoticeActivity;
import com.ixrerex.boribori.ui.setting.SettingActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBuilder {
    /**
     * The methods are never called; only the return type and the modules list matter. As a result,
     * each activity gets its own subcomponent carrying the ViewModelModule bindings.
     */
    @ContributesAndroidInjector(modules = ViewModelModule.class)
    abstract SplashActivity bindActivitySplash();

    @ContributesAndroidInjector(modules = ViewModelModule.class)
    abstract MainActivity bindActivityMain();

    @ContributesAndroidInjector(modules = ViewModelModule.class)
    abstract LiveCommerceActivity bindActivityLiveCommerce();

    @ContributesAndroidInjector(modules = ViewModelModule.class)
    abstract NoticeActivity bindActivityNotice();

    @ContributesAndroidInjector(modules = ViewModelModule.class)
    abstract SettingActivity bindActivitySetting();

    @ContributesAndroidInjector(modules = ViewModelModule.class)
    abstract WebActivity bindActivityWeb();
}
