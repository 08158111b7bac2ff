package com.meldalio.tworld.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class Hilt generates for TWorldApplication. It owns the singleton component and injects the
 * application in onCreate. A subclass that overrides onCreate must call super.onCreate() before it
 * touches injected fields.
 */
public abstract class Hilt_TWorldApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The manager builds the component from this supplier on first use and returns that same
   * component afterwards, so the application gets one component.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      return DaggerTWorldApplication_HiltComponents_SingletonC.builder()
          // This module wraps the application itself, and it is how bindings in the graph receive the
          // application context. Modules not set on the builder fall back to default instances.
          .applicationContextModule(new ApplicationContextModule(Hilt_TWorldApplication.this))
          .build();
    }
  });
  /**
   * This flag keeps injection from running a second time if onCreate is called again on the same
   * object.
   */
  public boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, which creates the component on the first call.
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject the application only once, before the rest of onCreate runs.
    if (!injected) {
      // The flag is set before injecting, so a failure during injection is not retried. The cast
      // holds only when this object is a TWorldApplication.
      injected = true;
      ((TWorldApplication_GeneratedInjector) generatedComponent()).injectApplication(((TWorldApplication) this));
    }
    // This runs after injection, so the subclass's onCreate sees injected fields once its super
    // call returns.
    super.onCreate();
  }
}
