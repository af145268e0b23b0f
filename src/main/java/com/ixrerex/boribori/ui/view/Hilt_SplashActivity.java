/*
 * Hooks SplashActivity into Hilt injection on top of BaseActivity. A listener added in the
 * constructor runs injectSplashActivity2 when the context becomes available, injecting once
 * through the component from the lazily built component manager. After super.onCreate, the
 * component's SavedStateHandleHolder is taken, and onDestroy clears it. ViewModel creation goes
 * through a Hilt factory that wraps the default one.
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

public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Filled lazily by componentManager(); volatile so other threads never see a partly constructed
   * manager through the unlocked null check.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SplashActivity() {
    super(0);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // This fires at the start of ComponentActivity's onCreate, so injection happens inside
        // super.onCreate, ahead of initSavedStateHandle.
        injectSplashActivity2();
      }
    });
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    // When the application holds no Hilt component the holder remains null; onDestroy checks for
    // that before clearing.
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

  public void injectSplashActivity2() {
    if (!injected) {
      // Set first so any repeated callback is a no-op; the component has to implement
      // SplashActivity_GeneratedInjector or the cast throws ClassCastException.
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory supplies Hilt ViewModels and uses the superclass factory for any other kind.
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
