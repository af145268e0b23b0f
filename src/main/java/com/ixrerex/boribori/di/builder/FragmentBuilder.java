package com.ixrerex.boribori.di.builder;

import com.ixrerex.boribori.ui.dialog.BrandSelectDialogFragment;
import com.ixrerex.boribori.ui.dialog.EndPopupDialogFragment;
import com.ixrerex.boribori.ui.dialog.NavigationDialogFragment;
import com.ixrerex.boribori.ui.dialog.PermissionDialogFragment;
import com.ixrerex.boribori.ui.dialog.PlanBrandSelectDialogFragment;
import com.ixrerex.boribori.ui.dialog.PlanSearchDialogFragment;
import com.ixrerex.boribori.ui.dialog.PopupDialogFragment;
import com.ixrerex.boribori.ui.dialog.PushAlertDialogFragment;
import com.ixrerex.boribori.ui.dialog.PushDialogFragment;
import com.ixrerex.boribori.ui.dialog.SearchBottomSheetDialogFragment;
import com.ixrerex.boribori.ui.dialog.ToastPopupDialogFragment;
import com.ixrerex.boribori.ui.main.BestFragment;
import com.ixrerex.boribori.ui.main.DealFragment;
import com.ixrerex.boribori.ui.main.HomeFragment;
import com.ixrerex.boribori.ui.main.ListFragment;
import com.ixrerex.boribori.ui.main.PlanFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Unlike the activity registrations, no method here lists modules. Every fragment subcomponent
 * therefore has no bindings of its own and can inject only what its enclosing component already
 * provides.
 */
@Module
public abstract class FragmentBuilder {
    /**
     * Each returned type needs its own entry. A fragment type missing here has no injector factory
     * in the map, and injecting it through the dispatching injector fails at run time.
     */
    @ContributesAndroidInjector
    abstract NavigationDialogFragment contributeNavigationDialogFragment();
    @ContributesAndroidInjector
    abstract PopupDialogFragment contributePopupDialogFragment();
    @ContributesAndroidInjector
    abstract EndPopupDialogFragment contributeEndPopupDialogFragment();
    @ContributesAndroidInjector
    abstract ToastPopupDialogFragment contributeToastPopupDialogFragment();
    @ContributesAndroidInjector
    abstract PushDialogFragment contributePushDialogFragment();
    @ContributesAndroidInjector
    abstract PushAlertDialogFragment contributePushAlertDialogFragment();
    @ContributesAndroidInjector
    abstract PermissionDialogFragment contributePermissionDialogFragment();
    @ContributesAndroidInjector
    abstract BrandSelectDialogFragment contributeBrandSelectDialogFragment();

    /**
     * Return types must be distinct across all contributing modules in one component, since each
     * one produces a map entry keyed by that class.
     */
    @ContributesAndroidInjector
    abstract HomeFragment contributeHomeFragment();
    @ContributesAndroidInjector
    abstract DealFragment contributeDealFragment();
    @ContributesAndroidInjector
    abstract ListFragment contributeListFragment();

    @ContributesAndroidInjector
    abstract SearchBottomSheetDialogFragment contributeSearchBottomSheetDialogFragment();

    @ContributesAndroidInjector
    abstract BestFragment contributeBestFragment();

    /**
     * Adding a fragment means adding one abstract method here; the method name only needs to be
     * unique within this class.
     */
    @ContributesAndroidInjector
    abstract PlanSearchDialogFragment contributePlanSearchDialogFragment();
    @ContributesAndroidInjector
    abstract PlanFragment contributePlanFragment();
    @ContributesAndroidInjector
    abstract PlanBrandSelectDialogFragment contributePlanBrandSelectDialogFragment();
}
