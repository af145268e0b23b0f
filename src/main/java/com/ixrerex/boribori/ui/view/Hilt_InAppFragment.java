/*
 * Base fragment layer that hooks InAppFragment into Hilt injection. On attach it wraps the host
 * context, builds a fragment component manager on first use and injects the subclass once.
 * getContext and onGetLayoutInflater return the wrapped context, so lookups and inflated views see
 * the fragment's component. The default view model factory is routed through Hilt, so injected
 * view models can be created. contextWrapper and injected carry state between the attach
 * callbacks, and injection needs an attach to run before generatedComponent is used.
 */
package com.ixrerex.boribori.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixrerex.boribori.ui.view.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_InAppFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is first built; when true, getContext keeps
   * returning the old wrapper even after the fragment detaches.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager;
   * componentManagerLock guards its creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so the second onAttach overload, or any later attach, does not inject
   * the fields again.
   */
  public boolean injected = false;

  public Hilt_InAppFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingFactory) {
    super(bindingFactory);
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper; later calls keep it, and onAttach(Activity) checks
    // that it still belongs to the same activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the host gone, this returns null like a plain fragment unless the fix flag is disabled,
    // in which case the stale wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a wrapped context lets views inflated for this fragment reach
    // the fragment's injection component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the locked second check stops two racing threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component is cast to the fragment's injector interface, and this object is passed as
      // the concrete InAppFragment so its fields get filled.
      InAppFragment_GeneratedInjector injector = (InAppFragment_GeneratedInjector) generatedComponent();
      InAppFragment newFragment = (InAppFragment)((UnsafeCasts.<InAppFragment>unsafeCast(this)));
      injector.injectInAppFragment(newFragment);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment is attached to a different activity while still holding its first
    // wrapper, because the existing component would point at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
