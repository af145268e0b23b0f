/*
 * Hooks VReviewDetailActivity into Hilt injection on top of BaseActivity. The constructor adds a
 * context-available listener that calls injectVReviewDetailActivity2, which injects once through
 * the component owned by the lazily built component manager. Once super.onCreate has run, the
 * component's SavedStateHandleHolder is fetched, and onDestroy clears it. ViewModel lookups use a
 * Hilt factory wrapped around the default one.
 */
package com.ixrerex.boribori.ui.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.ui.view.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VReviewDetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Built on first use by componentManager(); volatile so the unlocked null check in
   * double-checked locking never returns a half-built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VReviewDetailActivity() {
    super(0);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // ComponentActivity calls this early in its onCreate, so injection completes inside
        // super.onCreate, before initSavedStateHandle runs.
        injectVReviewDetailActivity2();
      }
    });
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    // Without a Hilt application component the holder is never set, so it stays null and onDestroy
    // must check it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectVReviewDetailActivity2() {
    if (!injected) {
      // Set before injecting so repeat callbacks do nothing; the component must implement
      // VReviewDetailActivity_GeneratedInjector or the cast throws ClassCastException.
      injected = true;
      ((VReviewDetailActivity_GeneratedInjector) generatedComponent()).injectVReviewDetailActivity(UnsafeCasts.<VReviewDetailActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory creates Hilt ViewModels and falls back to the superclass factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
