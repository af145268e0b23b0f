/*
 * Hooks WebActivity into Hilt injection, extending AppCompatActivity directly. Both constructors
 * register a context-available listener that calls injectWebActivity2, which injects once through
 * the component from the lazily built component manager. After super.onCreate the component's
 * SavedStateHandleHolder is fetched, and onDestroy clears it. ViewModel lookups pass through a
 * Hilt factory that wraps the default one.
 */
package com.ixrerex.boribori.ui.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager(); volatile so double-checked locking never exposes a
   * partly built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_WebActivity() {
    super();
    registerContextListener();
  }

  /**
   * Passes the layout id to AppCompatActivity and, like the no-argument constructor, registers the
   * injection listener.
   */
  public Hilt_WebActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // ComponentActivity fires this at the start of its onCreate, so injection runs inside
        // super.onCreate, before initSavedStateHandle.
        injectWebActivity2();
      }
    });
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  public final void initSavedStateHandle() {
    // If the application holds no Hilt component, the holder stays null, which onDestroy checks
    // before clearing.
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

  public void injectWebActivity2() {
    if (!injected) {
      // Set first so a repeated callback is ignored; the component must implement
      // WebActivity_GeneratedInjector or the cast throws ClassCastException.
      injected = true;
      ((WebActivity_GeneratedInjector) generatedComponent()).injectWebActivity(UnsafeCasts.<WebActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory builds Hilt ViewModels and hands all others to the superclass
    // factory.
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
