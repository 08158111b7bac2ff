/*
 * Base activity that wires BaseActivity into Hilt. The constructor registers a listener that
 * injects members when a context is available. The activity component manager is created lazily
 * under a lock and shared by generatedComponent, componentManager and onCreate. Injection casts
 * the component to BaseActivity_GeneratedInjector, and the injected flag makes repeat calls do
 * nothing. The default ViewModel factory is replaced by a HiltViewModelFactory, and onCreate and
 * onDestroy set and clear the creation extras kept in the manager's SavedStateHandleHolder.
 */
package com.valsaro.core.ui.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Map;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the double-checked locking below sees a fully built manager without taking the
   * lock on every read.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_BaseActivity() {
    super();
    // The cast assumes every instance is a BaseActivity; any other subclass would throw
    // ClassCastException here.
    addOnContextAvailableListener(new Hilt_BaseActivity$1((BaseActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void injectMembers() {
    if (!injected) {
      // Set before injecting, so a later call does nothing even if inject throws partway.
      injected = true;
      ((BaseActivity_GeneratedInjector) generatedComponent()).inject((BaseActivity) this);
    }
  }

  @java.lang.Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    DefaultViewModelFactories.InternalFactoryFactory factoryFactory =
        ((DefaultViewModelFactories.ActivityEntryPoint) EntryPoints.a(
            DefaultViewModelFactories.ActivityEntryPoint.class, this)).c();
    Object key = HiltViewModelFactory.d;
    ViewModelComponentBuilder builder = factoryFactory.b;
    Map keys = factoryFactory.a;
    // Wraps the activity's default factory, so view models without a Hilt key still fall back to
    // it.
    return new HiltViewModelFactory(keys, defaultFactory, builder);
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @java.lang.Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when the Application is not a component manager, which leaves savedStateHandleHolder
    // null; onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      if (componentManager == null) {
        synchronized (componentManagerLock) {
          if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
          }
        }
      }
      savedStateHandleHolder = componentManager.b();
      SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
      // Only set the creation extras if the holder has none yet
      if (savedStateHandleHolder.a == null) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @java.lang.Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }
}
