/*
 * Base activity layer that wires MainActivity into Hilt. The constructor registers a listener so
 * injection runs as soon as the activity's context is available, and the component manager is
 * built lazily on first use. onCreate then takes the saved-state holder from the component when
 * the application hosts a component, and onDestroy clears it. The default view model factory is
 * wrapped so view models can receive injected dependencies.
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

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_MainActivity() {
    super(0);
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
          // Runs when the context becomes available during activity creation, so injected fields
          // are set before the subclass's onCreate body uses them.
          inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // There is a component to take the holder from only when the application implements
    // GeneratedComponentManager; otherwise the holder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = ((ActivityComponentManager) componentManager())
          .getSavedStateHandleHolder();
      // An invalid holder is given the activity's default creation extras, so saved-state handles
      // built from it have the launch data.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked: the locked second check stops two racing threads from each creating a
    // manager, and the volatile field makes the unlocked read see a built one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context callback leaves already injected fields alone.
      injected = true;
      MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) generatedComponent();
      MainActivity newMainActivity = (MainActivity)((UnsafeCasts.<MainActivity>unsafeCast(this)));
      injector.injectMainActivity(newMainActivity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle found no application component.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
