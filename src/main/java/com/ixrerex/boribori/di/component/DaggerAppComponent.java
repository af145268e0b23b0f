/*
 * Builds the app's object graph with Dagger and holds it for the app's lifetime. An Application
 * given to the Builder feeds cached SharedPreferences, an HTTP interceptor and client, two API
 * services and a MainRepository, while MainViewModel objects are made fresh on each request. The
 * 22 screen classes, six activities and sixteen fragments, are each keyed to a provider of a
 * subcomponent factory. At injection time a DispatchingAndroidInjector looks up the concrete
 * class, creates a per-instance subcomponent, and that subcomponent assigns a PreferenceHelper
 * and, for 16 of the 22 screens, a ViewModelFactory. Control runs builder(), then the constructor
 * and initialize, then inject(app), which installs the injector that screens later call into.
 */
package com.ixrerex.boribori.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.api.ApiService;
import com.ixrerex.boribori.api.CacheApiService;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.local.PreferenceHelper_Factory;
import com.ixrerex.boribori.di.builder.ActivityBuilder_BindActivityLiveCommerce;
import com.ixrerex.boribori.di.builder.ActivityBuilder_BindActivityMain;
import com.ixrerex.boribori.di.builder.ActivityBuilder_BindActivityNotice;
import com.ixrerex.boribori.di.builder.ActivityBuilder_BindActivitySetting;
import com.ixrerex.boribori.di.builder.ActivityBuilder_BindActivitySplash;
import com.ixrerex.boribori.di.builder.ActivityBuilder_BindActivityWeb;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeBestFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeBrandSelectDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeDealFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeEndPopupDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeHomeFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeListFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeNavigationDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePermissionDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePlanBrandSelectDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePlanFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePlanSearchDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePopupDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePushAlertDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributePushDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeSearchBottomSheetDialogFragment;
import com.ixrerex.boribori.di.builder.FragmentBuilder_ContributeToastPopupDialogFragment;
import com.ixrerex.boribori.di.module.AppModule;
import com.ixrerex.boribori.di.module.AppModule_ProvideApiServiceFactory;
import com.ixrerex.boribori.di.module.AppModule_ProvideCacheApiServiceFactory;
import com.ixrerex.boribori.di.module.AppModule_ProvideInterceptorFactory;
import com.ixrerex.boribori.di.module.AppModule_ProvideOkHttpClientFactory;
import com.ixrerex.boribori.di.module.AppModule_ProvidePreferencesFactory;
import com.ixrerex.boribori.repository.MainRepository;
import com.ixrerex.boribori.repository.MainRepository_Factory;
import com.ixrerex.boribori.ui.SplashActivity;
import com.ixrerex.boribori.ui.SplashActivity_MembersInjector;
import com.ixrerex.boribori.ui.WebActivity;
import com.ixrerex.boribori.ui.WebActivity_MembersInjector;
import com.ixrerex.boribori.ui.common.ViewModelFactory;
import com.ixrerex.boribori.ui.dialog.BrandSelectDialogFragment;
import com.ixrerex.boribori.ui.dialog.BrandSelectDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.EndPopupDialogFragment;
import com.ixrerex.boribori.ui.dialog.EndPopupDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.NavigationDialogFragment;
import com.ixrerex.boribori.ui.dialog.NavigationDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.PermissionDialogFragment;
import com.ixrerex.boribori.ui.dialog.PermissionDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.PlanBrandSelectDialogFragment;
import com.ixrerex.boribori.ui.dialog.PlanBrandSelectDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.PlanSearchDialogFragment;
import com.ixrerex.boribori.ui.dialog.PlanSearchDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.PopupDialogFragment;
import com.ixrerex.boribori.ui.dialog.PopupDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.PushAlertDialogFragment;
import com.ixrerex.boribori.ui.dialog.PushAlertDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.PushDialogFragment;
import com.ixrerex.boribori.ui.dialog.PushDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.SearchBottomSheetDialogFragment;
import com.ixrerex.boribori.ui.dialog.SearchBottomSheetDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.dialog.ToastPopupDialogFragment;
import com.ixrerex.boribori.ui.dialog.ToastPopupDialogFragment_MembersInjector;
import com.ixrerex.boribori.ui.live.LiveCommerceActivity;
import com.ixrerex.boribori.ui.live.LiveCommerceActivity_MembersInjector;
import com.ixrerex.boribori.ui.main.BestFragment;
import com.ixrerex.boribori.ui.main.BestFragment_MembersInjector;
import com.ixrerex.boribori.ui.main.DealFragment;
import com.ixrerex.boribori.ui.main.DealFragment_MembersInjector;
import com.ixrerex.boribori.ui.main.HomeFragment;
import com.ixrerex.boribori.ui.main.HomeFragment_MembersInjector;
import com.ixrerex.boribori.ui.main.ListFragment;
import com.ixrerex.boribori.ui.main.ListFragment_MembersInjector;
import com.ixrerex.boribori.ui.main.MainActivity;
import com.ixrerex.boribori.ui.main.MainActivity_MembersInjector;
import com.ixrerex.boribori.ui.main.PlanFragment;
import com.ixrerex.boribori.ui.main.PlanFragment_MembersInjector;
import com.ixrerex.boribori.ui.notice.NoticeActivity;
import com.ixrerex.boribori.ui.notice.NoticeActivity_MembersInjector;
import com.ixrerex.boribori.ui.setting.SettingActivity;
import com.ixrerex.boribori.ui.setting.SettingActivity_MembersInjector;
import com.ixrerex.boribori.viewmodel.MainViewModel;
import com.ixrerex.boribori.viewmodel.MainViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The injector map below casts each typed subcomponent-factory provider to a raw Provider so it
 * fits Provider<AndroidInjector.Factory<?>>. Java generics are invariant, so that conversion has
 * no checked form, and "unchecked" and "rawtypes" silence the warnings those casts raise.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Wraps the Application passed to the Builder. It is the root input from which the
  // SharedPreferences singleton is derived.
  private Provider<Application> applicationProvider;

  // Not wrapped in DoubleCheck, so every get() builds a new PreferenceHelper around the one cached
  // SharedPreferences. Only the interceptor factory reads this provider; screens get their helpers
  // from getPreferenceHelper() instead.
  private Provider<PreferenceHelper> preferenceHelperProvider;

  // Scoped through DoubleCheck, so the SharedPreferences object is created on the first get().
  // That same object then backs every PreferenceHelper this component and its subcomponents build.
  private Provider<SharedPreferences> providePreferencesProvider;

  // Cached after its first get(). It shares the single OkHttpClient with
  // provideCacheApiServiceProvider.
  private Provider<ApiService> provideApiServiceProvider;

  // Cached client whose first get() also forces the interceptor to be created. Both API services
  // therefore send requests through one client and one interceptor.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Cached interceptor built around the PreferenceHelper fetched at its first creation. The
  // helpers later handed to screens are separate objects over the same SharedPreferences.
  private Provider<Interceptor> provideInterceptorProvider;

  // Cached service built on the same OkHttpClient as provideApiServiceProvider.
  private Provider<CacheApiService> provideCacheApiServiceProvider;

  // Cached repository whose first get() pulls in both API services and, through them, the whole
  // preferences, interceptor and client chain. Every MainViewModel, whether made by the outer
  // provider or by an activity subcomponent, receives this one instance.
  private Provider<MainRepository> mainRepositoryProvider;

  // Unscoped, so each get() returns a new MainViewModel. Any reuse of a view model across calls
  // has to come from outside this provider.
  private Provider<MainViewModel> mainViewModelProvider;

  // This field and the five activity fields after it hold providers whose get() returns a new
  // subcomponent factory on every call. The factories hold no state of their own and read the
  // outer component's shared providers when they build a subcomponent.
  private Provider<ActivityBuilder_BindActivityMain.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActivityWeb.WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent.Factory> settingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent.Factory> noticeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent.Factory> liveCommerceActivitySubcomponentFactoryProvider;

  // The sixteen fragment and dialog factories are registered on this application-level component
  // rather than nested under an activity subcomponent. Fragment injection therefore goes through
  // the same class map as activity injection and sees only application-wide bindings.
  private Provider<FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent.Factory> listFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent.Factory> bestFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent.Factory> dealFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent.Factory> planFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent.Factory> popupDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent.Factory> pushDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent.Factory> navigationDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent.Factory> brandSelectDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent.Factory> toastPopupDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent.Factory> permissionDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent.Factory> endPopupDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent.Factory> searchBottomSheetDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent.Factory> pushAlertDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent.Factory> planSearchDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent.Factory> planBrandSelectDialogFragmentSubcomponentFactoryProvider;

  // Private, so a component can only be made through builder(). initialize finishes before the
  // object is returned, so no provider field is null once a caller holds the component.
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);

  }

  // Entry point for creating the graph. Callers must pass an Application to the returned builder
  // before build(), otherwise build() throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Assembles the class-to-factory-provider map read by the dispatching injector. A screen class
  // that is not in this map has no factory, and injecting an instance of it fails at runtime.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Presized for exactly 22 entries: the six activities, then the sixteen fragments. The values
    // are the provider fields themselves, so factories are built lazily. For example, injecting a
    // WebActivity calls only webActivitySubcomponentFactoryProvider.get(), then create(activity)
    // on the new factory, then inject on the resulting subcomponent; no other entry is touched.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider).put(SettingActivity.class, (Provider) settingActivitySubcomponentFactoryProvider).put(NoticeActivity.class, (Provider) noticeActivitySubcomponentFactoryProvider).put(LiveCommerceActivity.class, (Provider) liveCommerceActivitySubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(ListFragment.class, (Provider) listFragmentSubcomponentFactoryProvider).put(BestFragment.class, (Provider) bestFragmentSubcomponentFactoryProvider).put(DealFragment.class, (Provider) dealFragmentSubcomponentFactoryProvider).put(PlanFragment.class, (Provider) planFragmentSubcomponentFactoryProvider).put(PopupDialogFragment.class, (Provider) popupDialogFragmentSubcomponentFactoryProvider).put(PushDialogFragment.class, (Provider) pushDialogFragmentSubcomponentFactoryProvider).put(NavigationDialogFragment.class, (Provider) navigationDialogFragmentSubcomponentFactoryProvider).put(BrandSelectDialogFragment.class, (Provider) brandSelectDialogFragmentSubcomponentFactoryProvider).put(ToastPopupDialogFragment.class, (Provider) toastPopupDialogFragmentSubcomponentFactoryProvider).put(PermissionDialogFragment.class, (Provider) permissionDialogFragmentSubcomponentFactoryProvider).put(EndPopupDialogFragment.class, (Provider) endPopupDialogFragmentSubcomponentFactoryProvider).put(SearchBottomSheetDialogFragment.class, (Provider) searchBottomSheetDialogFragmentSubcomponentFactoryProvider).put(PushAlertDialogFragment.class, (Provider) pushAlertDialogFragmentSubcomponentFactoryProvider).put(PlanSearchDialogFragment.class, (Provider) planSearchDialogFragmentSubcomponentFactoryProvider).put(PlanBrandSelectDialogFragment.class, (Provider) planBrandSelectDialogFragmentSubcomponentFactoryProvider).build();
  }

  // Builds a new DispatchingAndroidInjector on each call, from a new map. The second argument is
  // the string-keyed factory map, empty because every binding here is keyed by class. Lookups
  // match the instance's concrete class, so a subclass of a listed screen needs an entry of its
  // own.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Returns a new PreferenceHelper on each call, wrapping the cached SharedPreferences.
  // Subcomponents that lack their own copy of this method, such as the Splash, Web, Notice and
  // fragment ones, call this outer version.
  private PreferenceHelper getPreferenceHelper() {
    return PreferenceHelper_Factory.newInstance(providePreferencesProvider.get());
  }

  // A single-entry map, so a ViewModelFactory built from it is given a provider only for
  // MainViewModel. A new view model class needs an entry here and in every subcomponent that keeps
  // its own copy of this method.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MainViewModel.class, ((Provider) mainViewModelProvider));
  }

  // Each call makes a new ViewModelFactory, but every one of them shares the same MainViewModel
  // provider and so the same MainRepository behind it.
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  // Order matters in the block that starts with the Application: each create(...) call captures
  // the provider objects passed in at that moment, so a provider must be assigned before anything
  // that depends on it. Swapping the SharedPreferences and PreferenceHelper lines would pass null
  // to the helper factory. The subcomponent factory providers at the top need nothing else at
  // construction time, so they can come first.
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // Each anonymous provider defers building its factory until a lookup asks for it. Every get()
    // allocates a new factory object, which costs little because the factories carry no fields.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindActivityMain.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindActivityMain.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };
    this.webActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindActivityWeb.WebActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindActivityWeb.WebActivitySubcomponent.Factory get() {
        return new WebActivitySubcomponentFactory();
      }
    };
    this.settingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent.Factory get() {
        return new SettingActivitySubcomponentFactory();
      }
    };
    this.noticeActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent.Factory get() {
        return new NoticeActivitySubcomponentFactory();
      }
    };
    this.liveCommerceActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent.Factory get(
          ) {
        return new LiveCommerceActivitySubcomponentFactory();
      }
    };
    this.homeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    this.listFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent.Factory get() {
        return new ListFragmentSubcomponentFactory();
      }
    };
    this.bestFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent.Factory get() {
        return new BestFragmentSubcomponentFactory();
      }
    };
    this.dealFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent.Factory get() {
        return new DealFragmentSubcomponentFactory();
      }
    };
    this.planFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent.Factory get() {
        return new PlanFragmentSubcomponentFactory();
      }
    };
    this.popupDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent.Factory get(
          ) {
        return new PopupDialogFragmentSubcomponentFactory();
      }
    };
    this.pushDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent.Factory get(
          ) {
        return new PushDialogFragmentSubcomponentFactory();
      }
    };
    this.navigationDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent.Factory get(
          ) {
        return new NavigationDialogFragmentSubcomponentFactory();
      }
    };
    this.brandSelectDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent.Factory get(
          ) {
        return new BrandSelectDialogFragmentSubcomponentFactory();
      }
    };
    this.toastPopupDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent.Factory get(
          ) {
        return new ToastPopupDialogFragmentSubcomponentFactory();
      }
    };
    this.permissionDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent.Factory get(
          ) {
        return new PermissionDialogFragmentSubcomponentFactory();
      }
    };
    this.endPopupDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent.Factory get(
          ) {
        return new EndPopupDialogFragmentSubcomponentFactory();
      }
    };
    this.searchBottomSheetDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent.Factory get(
          ) {
        return new SearchBottomSheetDialogFragmentSubcomponentFactory();
      }
    };
    this.pushAlertDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent.Factory get(
          ) {
        return new PushAlertDialogFragmentSubcomponentFactory();
      }
    };
    this.planSearchDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent.Factory get(
          ) {
        return new PlanSearchDialogFragmentSubcomponentFactory();
      }
    };
    this.planBrandSelectDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent.Factory get(
          ) {
        return new PlanBrandSelectDialogFragmentSubcomponentFactory();
      }
    };
    // Holds the Builder's Application, which the Builder has already checked for null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck makes this a lazy singleton: the module method runs on the first get(), and
    // concurrent first calls still end up with one shared instance.
    this.providePreferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(appModuleParam, applicationProvider));
    // Has to follow the SharedPreferences line because it captures that provider. A get() here
    // also triggers creation of the SharedPreferences if no earlier call has done so.
    this.preferenceHelperProvider = PreferenceHelper_Factory.create(providePreferencesProvider);
    // The interceptor factory receives the helper provider rather than a helper, so the helper is
    // built only when the interceptor itself is first requested.
    this.provideInterceptorProvider = DoubleCheck.provider(AppModule_ProvideInterceptorFactory.create(appModuleParam, preferenceHelperProvider));
    // One client for both API services, so they share the interceptor and whatever connection
    // state the client keeps.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam, provideInterceptorProvider));
    // The first get() here cascades through the chain: it builds the OkHttpClient, which builds
    // the Interceptor, which builds a PreferenceHelper, which triggers the SharedPreferences. A
    // later provideCacheApiServiceProvider.get() finds the client already cached and only builds
    // the cache service.
    this.provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(appModuleParam, provideOkHttpClientProvider));
    // Takes the same client provider as the ApiService line, not a second client.
    this.provideCacheApiServiceProvider = DoubleCheck.provider(AppModule_ProvideCacheApiServiceFactory.create(appModuleParam, provideOkHttpClientProvider));
    // Scoped, so the repository and its two services live as long as this component. In these
    // injectors screens never receive the repository directly, only through MainViewModel.
    this.mainRepositoryProvider = DoubleCheck.provider(MainRepository_Factory.create(provideApiServiceProvider, provideCacheApiServiceProvider));
    // An unscoped factory over the cached repository: two get() calls give two MainViewModel
    // objects that hold the same MainRepository.
    this.mainViewModelProvider = MainViewModel_Factory.create(mainRepositoryProvider);
  }

  // Both inject overloads fill the same androidInjector field. This one accepts any
  // DaggerApplication.
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  // The app object goes through DaggerApplication's members injector, which compiles only because
  // BoriBoriApp is a DaggerApplication. This call installs the injector that every screen later
  // looks up.
  @Override
  public void inject(BoriBoriApp app) {
    injectBoriBoriApp(app);
  }

  // Returns the instance so the call can be chained. Each call replaces the field with a newly
  // built dispatching injector, though the providers inside it are the shared fields.
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Same work as injectDaggerApplication. Calling it twice leaves the app with the second
  // injector, whose lookups behave the same way because both injectors hold the same provider
  // fields.
  private BoriBoriApp injectBoriBoriApp(BoriBoriApp instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Collects the one required input. A second application(...) call overwrites the first value.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null right away with a NullPointerException, rather than failing later inside the
      // graph.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The module is created here with its no-argument constructor, so the builder offers no way
      // to pass in a different AppModule.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }

  // Each factory checks that the screen is non-null and wraps it in a new subcomponent. Nothing is
  // cached, so two MainActivity instances get two independent subcomponents with separate view
  // model providers.
  private final class MainActivitySubcomponentFactory implements ActivityBuilder_BindActivityMain.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActivityMain.MainActivitySubcomponent create(MainActivity activity) {
      // A null activity causes a NullPointerException before any injection work starts.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Same pattern as the MainActivity factory: one new SplashActivitySubcomponentImpl per create
  // call.
  private final class SplashActivitySubcomponentFactory implements ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent create(SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  // Makes one WebActivitySubcomponentImpl per call, after the same null check.
  private final class WebActivitySubcomponentFactory implements ActivityBuilder_BindActivityWeb.WebActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActivityWeb.WebActivitySubcomponent create(WebActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingActivitySubcomponentFactory implements ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent create(SettingActivity activity
        ) {
      Preconditions.checkNotNull(activity);
      return new SettingActivitySubcomponentImpl(activity);
    }
  }

  // The Notice factory follows the same pattern, but its subcomponent sets up no view model
  // provider at all.
  private final class NoticeActivitySubcomponentFactory implements ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent create(NoticeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NoticeActivitySubcomponentImpl(activity);
    }
  }

  private final class LiveCommerceActivitySubcomponentFactory implements ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent create(
        LiveCommerceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LiveCommerceActivitySubcomponentImpl(activity);
    }
  }

  // The fragment factories work like the activity ones: a null check, then a new subcomponent for
  // each fragment instance.
  private final class HomeFragmentSubcomponentFactory implements FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ListFragmentSubcomponentFactory implements FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent create(ListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ListFragmentSubcomponentImpl(fragment);
    }
  }

  private final class BestFragmentSubcomponentFactory implements FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent create(BestFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BestFragmentSubcomponentImpl(fragment);
    }
  }

  private final class DealFragmentSubcomponentFactory implements FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent create(DealFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DealFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PlanFragmentSubcomponentFactory implements FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent create(PlanFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlanFragmentSubcomponentImpl(fragment);
    }
  }

  // The dialog-fragment factories from here down follow the same check-then-wrap pattern; what
  // each one injects is decided by its subcomponent further below.
  private final class PopupDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent create(
        PopupDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PopupDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PushDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent create(
        PushDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PushDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class NavigationDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent create(
        NavigationDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NavigationDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class BrandSelectDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent create(
        BrandSelectDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BrandSelectDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ToastPopupDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent create(
        ToastPopupDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ToastPopupDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PermissionDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent create(
        PermissionDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PermissionDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EndPopupDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent create(
        EndPopupDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EndPopupDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SearchBottomSheetDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent create(
        SearchBottomSheetDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchBottomSheetDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PushAlertDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent create(
        PushAlertDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PushAlertDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PlanSearchDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent create(
        PlanSearchDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlanSearchDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PlanBrandSelectDialogFragmentSubcomponentFactory implements FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent create(
        PlanBrandSelectDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlanBrandSelectDialogFragmentSubcomponentImpl(fragment);
    }
  }

  // Per-activity subcomponent for MainActivity. It builds its own MainViewModel provider but takes
  // the repository and preferences from the outer component. A full trace: the injector finds
  // MainActivity.class, gets a new factory, calls create(activity), and this object's inject
  // assigns both fields.
  private final class MainActivitySubcomponentImpl implements ActivityBuilder_BindActivityMain.MainActivitySubcomponent {
    /**
     * A local unscoped provider. It yields the same kind of MainViewModel as the outer field
     * because both wrap the outer mainRepositoryProvider.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    private MainActivitySubcomponentImpl(MainActivity mainActivityParam) {

      initialize(mainActivityParam);

    }

    /**
     * Gives the same result as the outer getPreferenceHelper: a new helper around the shared
     * SharedPreferences.
     */
    private PreferenceHelper getPreferenceHelper() {
      return PreferenceHelper_Factory.newInstance(DaggerAppComponent.this.providePreferencesProvider.get());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MainViewModel.class, ((Provider) mainViewModelProvider));
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Reads the outer repository provider, which is always assigned by now: a subcomponent can
     * only be created after the outer component's initialize has finished.
     */
    private void initialize(final MainActivity mainActivityParam) {
      this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.mainRepositoryProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Assigns a new PreferenceHelper and a new ViewModelFactory into the activity. Calling inject
     * again on the same activity replaces both with new objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Same shape as the MainActivity subcomponent, except that preferences come from the outer
  // getPreferenceHelper.
  private final class SplashActivitySubcomponentImpl implements ActivityBuilder_BindActivitySplash.SplashActivitySubcomponent {
    private Provider<MainViewModel> mainViewModelProvider;

    private SplashActivitySubcomponentImpl(SplashActivity splashActivityParam) {

      initialize(splashActivityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MainViewModel.class, ((Provider) mainViewModelProvider));
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final SplashActivity splashActivityParam) {
      this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.mainRepositoryProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Each injection gives the splash screen its own helper and factory; view models made through
     * the factory still share the component's repository.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      SplashActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Web subcomponent with a local MainViewModel provider over the outer repository, built when the
  // subcomponent is constructed.
  private final class WebActivitySubcomponentImpl implements ActivityBuilder_BindActivityWeb.WebActivitySubcomponent {
    private Provider<MainViewModel> mainViewModelProvider;

    private WebActivitySubcomponentImpl(WebActivity webActivityParam) {

      initialize(webActivityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MainViewModel.class, ((Provider) mainViewModelProvider));
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final WebActivity webActivityParam) {
      this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.mainRepositoryProvider);
    }

    @Override
    public void inject(WebActivity activity) {
      injectWebActivity(activity);
    }

    /**
     * Uses the outer helper method, since this class defines none of its own.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
      WebActivity_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      WebActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Setting subcomponent, built the same way as the Web one.
  private final class SettingActivitySubcomponentImpl implements ActivityBuilder_BindActivitySetting.SettingActivitySubcomponent {
    private Provider<MainViewModel> mainViewModelProvider;

    private SettingActivitySubcomponentImpl(SettingActivity settingActivityParam) {

      initialize(settingActivityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MainViewModel.class, ((Provider) mainViewModelProvider));
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final SettingActivity settingActivityParam) {
      this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.mainRepositoryProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    /**
     * Both values are new per call; the SharedPreferences and the repository behind them are the
     * component-wide instances.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      SettingActivity_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      SettingActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // NoticeActivity is the one activity that receives only a PreferenceHelper, so its subcomponent
  // keeps no view model provider.
  private final class NoticeActivitySubcomponentImpl implements ActivityBuilder_BindActivityNotice.NoticeActivitySubcomponent {
    private NoticeActivitySubcomponentImpl(NoticeActivity noticeActivityParam) {


    }

    @Override
    public void inject(NoticeActivity activity) {
      injectNoticeActivity(activity);
    }

    /**
     * Relies on the outer getPreferenceHelper; no other field of the activity is set here.
     */
    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
      NoticeActivity_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // LiveCommerce subcomponent with its own MainViewModel provider over the shared repository, set
  // up in its constructor.
  private final class LiveCommerceActivitySubcomponentImpl implements ActivityBuilder_BindActivityLiveCommerce.LiveCommerceActivitySubcomponent {
    private Provider<MainViewModel> mainViewModelProvider;

    private LiveCommerceActivitySubcomponentImpl(LiveCommerceActivity liveCommerceActivityParam) {

      initialize(liveCommerceActivityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MainViewModel.class, ((Provider) mainViewModelProvider));
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final LiveCommerceActivity liveCommerceActivityParam) {
      this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.mainRepositoryProvider);
    }

    @Override
    public void inject(LiveCommerceActivity activity) {
      injectLiveCommerceActivity(activity);
    }

    /**
     * Preferences first, then the view model factory, the same order as the other activity
     * injectors.
     */
    private LiveCommerceActivity injectLiveCommerceActivity(LiveCommerceActivity instance) {
      LiveCommerceActivity_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      LiveCommerceActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Holds no providers. Both values come from the outer component's helper methods, so a
  // HomeFragment's view models come from the application-level MainViewModel provider.
  private final class HomeFragmentSubcomponentImpl implements FragmentBuilder_ContributeHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment homeFragmentParam) {


    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * Assigns the view model factory before the preferences, the reverse of the activity
     * injectors. Neither value is built from the other.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      HomeFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // Same shape as the Home subcomponent: no fields, both values come from the outer component.
  private final class ListFragmentSubcomponentImpl implements FragmentBuilder_ContributeListFragment.ListFragmentSubcomponent {
    private ListFragmentSubcomponentImpl(ListFragment listFragmentParam) {


    }

    @Override
    public void inject(ListFragment fragment) {
      injectListFragment(fragment);
    }

    private ListFragment injectListFragment(ListFragment instance) {
      ListFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      ListFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // Best fragment subcomponent; its injections match the Home one.
  private final class BestFragmentSubcomponentImpl implements FragmentBuilder_ContributeBestFragment.BestFragmentSubcomponent {
    private BestFragmentSubcomponentImpl(BestFragment bestFragmentParam) {


    }

    @Override
    public void inject(BestFragment fragment) {
      injectBestFragment(fragment);
    }

    private BestFragment injectBestFragment(BestFragment instance) {
      BestFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      BestFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // Deal fragment subcomponent; its injections match the Home one.
  private final class DealFragmentSubcomponentImpl implements FragmentBuilder_ContributeDealFragment.DealFragmentSubcomponent {
    private DealFragmentSubcomponentImpl(DealFragment dealFragmentParam) {


    }

    @Override
    public void inject(DealFragment fragment) {
      injectDealFragment(fragment);
    }

    private DealFragment injectDealFragment(DealFragment instance) {
      DealFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      DealFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // Plan fragment subcomponent; its injections match the Home one.
  private final class PlanFragmentSubcomponentImpl implements FragmentBuilder_ContributePlanFragment.PlanFragmentSubcomponent {
    private PlanFragmentSubcomponentImpl(PlanFragment planFragmentParam) {


    }

    @Override
    public void inject(PlanFragment fragment) {
      injectPlanFragment(fragment);
    }

    private PlanFragment injectPlanFragment(PlanFragment instance) {
      PlanFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      PlanFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The popup dialog receives only a PreferenceHelper.
  private final class PopupDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributePopupDialogFragment.PopupDialogFragmentSubcomponent {
    private PopupDialogFragmentSubcomponentImpl(PopupDialogFragment popupDialogFragmentParam) {


    }

    @Override
    public void inject(PopupDialogFragment fragment) {
      injectPopupDialogFragment(fragment);
    }

    private PopupDialogFragment injectPopupDialogFragment(PopupDialogFragment instance) {
      PopupDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The push dialog receives both a helper and a ViewModelFactory, in that order.
  private final class PushDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributePushDialogFragment.PushDialogFragmentSubcomponent {
    private PushDialogFragmentSubcomponentImpl(PushDialogFragment pushDialogFragmentParam) {


    }

    @Override
    public void inject(PushDialogFragment fragment) {
      injectPushDialogFragment(fragment);
    }

    private PushDialogFragment injectPushDialogFragment(PushDialogFragment instance) {
      PushDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      PushDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // The navigation dialog receives only a PreferenceHelper.
  private final class NavigationDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributeNavigationDialogFragment.NavigationDialogFragmentSubcomponent {
    private NavigationDialogFragmentSubcomponentImpl(
        NavigationDialogFragment navigationDialogFragmentParam) {


    }

    @Override
    public void inject(NavigationDialogFragment fragment) {
      injectNavigationDialogFragment(fragment);
    }

    private NavigationDialogFragment injectNavigationDialogFragment(NavigationDialogFragment instance) {
      NavigationDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The brand select dialog receives both values, preferences first.
  private final class BrandSelectDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributeBrandSelectDialogFragment.BrandSelectDialogFragmentSubcomponent {
    private BrandSelectDialogFragmentSubcomponentImpl(
        BrandSelectDialogFragment brandSelectDialogFragmentParam) {


    }

    @Override
    public void inject(BrandSelectDialogFragment fragment) {
      injectBrandSelectDialogFragment(fragment);
    }

    private BrandSelectDialogFragment injectBrandSelectDialogFragment(
        BrandSelectDialogFragment instance) {
      BrandSelectDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      BrandSelectDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // The toast popup dialog receives only a PreferenceHelper.
  private final class ToastPopupDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributeToastPopupDialogFragment.ToastPopupDialogFragmentSubcomponent {
    private ToastPopupDialogFragmentSubcomponentImpl(
        ToastPopupDialogFragment toastPopupDialogFragmentParam) {


    }

    @Override
    public void inject(ToastPopupDialogFragment fragment) {
      injectToastPopupDialogFragment(fragment);
    }

    private ToastPopupDialogFragment injectToastPopupDialogFragment(
        ToastPopupDialogFragment instance) {
      ToastPopupDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The permission dialog receives only a PreferenceHelper.
  private final class PermissionDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributePermissionDialogFragment.PermissionDialogFragmentSubcomponent {
    private PermissionDialogFragmentSubcomponentImpl(
        PermissionDialogFragment permissionDialogFragmentParam) {


    }

    @Override
    public void inject(PermissionDialogFragment fragment) {
      injectPermissionDialogFragment(fragment);
    }

    private PermissionDialogFragment injectPermissionDialogFragment(
        PermissionDialogFragment instance) {
      PermissionDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The end popup dialog receives only a PreferenceHelper.
  private final class EndPopupDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributeEndPopupDialogFragment.EndPopupDialogFragmentSubcomponent {
    private EndPopupDialogFragmentSubcomponentImpl(EndPopupDialogFragment endPopupDialogFragmentParam) {


    }

    @Override
    public void inject(EndPopupDialogFragment fragment) {
      injectEndPopupDialogFragment(fragment);
    }

    private EndPopupDialogFragment injectEndPopupDialogFragment(EndPopupDialogFragment instance) {
      EndPopupDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The bottom sheet receives both values, with the view model factory assigned first.
  private final class SearchBottomSheetDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributeSearchBottomSheetDialogFragment.SearchBottomSheetDialogFragmentSubcomponent {
    private SearchBottomSheetDialogFragmentSubcomponentImpl(
        SearchBottomSheetDialogFragment searchBottomSheetDialogFragmentParam) {


    }

    @Override
    public void inject(SearchBottomSheetDialogFragment fragment) {
      injectSearchBottomSheetDialogFragment(fragment);
    }

    private SearchBottomSheetDialogFragment injectSearchBottomSheetDialogFragment(
        SearchBottomSheetDialogFragment instance) {
      SearchBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      SearchBottomSheetDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The push alert dialog receives both values, preferences first.
  private final class PushAlertDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributePushAlertDialogFragment.PushAlertDialogFragmentSubcomponent {
    private PushAlertDialogFragmentSubcomponentImpl(
        PushAlertDialogFragment pushAlertDialogFragmentParam) {


    }

    @Override
    public void inject(PushAlertDialogFragment fragment) {
      injectPushAlertDialogFragment(fragment);
    }

    private PushAlertDialogFragment injectPushAlertDialogFragment(
        PushAlertDialogFragment instance) {
      PushAlertDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      PushAlertDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // The plan search dialog receives both values, with the view model factory first.
  private final class PlanSearchDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributePlanSearchDialogFragment.PlanSearchDialogFragmentSubcomponent {
    private PlanSearchDialogFragmentSubcomponentImpl(
        PlanSearchDialogFragment planSearchDialogFragmentParam) {


    }

    @Override
    public void inject(PlanSearchDialogFragment fragment) {
      injectPlanSearchDialogFragment(fragment);
    }

    private PlanSearchDialogFragment injectPlanSearchDialogFragment(
        PlanSearchDialogFragment instance) {
      PlanSearchDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      PlanSearchDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }

  // The plan brand select dialog receives both values, with the view model factory first. Like
  // every fragment here, it draws on the outer MainViewModel provider and so on the one shared
  // repository.
  private final class PlanBrandSelectDialogFragmentSubcomponentImpl implements FragmentBuilder_ContributePlanBrandSelectDialogFragment.PlanBrandSelectDialogFragmentSubcomponent {
    private PlanBrandSelectDialogFragmentSubcomponentImpl(
        PlanBrandSelectDialogFragment planBrandSelectDialogFragmentParam) {


    }

    @Override
    public void inject(PlanBrandSelectDialogFragment fragment) {
      injectPlanBrandSelectDialogFragment(fragment);
    }

    private PlanBrandSelectDialogFragment injectPlanBrandSelectDialogFragment(
        PlanBrandSelectDialogFragment instance) {
      PlanBrandSelectDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      PlanBrandSelectDialogFragment_MembersInjector.injectPreferenceUtils(instance, getPreferenceHelper());
      return instance;
    }
  }
}
