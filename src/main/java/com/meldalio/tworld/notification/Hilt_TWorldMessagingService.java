/*
 * Base for TWorldMessagingService that creates a Hilt ServiceComponentManager on first demand and
 * uses it to inject the service in onCreate. componentManager() and generatedComponent() share one
 * lazy creation guarded by lock.
 */
package com.meldalio.tworld.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TWorldMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked check see a fully built
    // manager, and the second check under lock keeps two threads from each building one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // The injected flag makes a repeated onCreate skip injection, so the fields are set once and
    // before super.onCreate runs.
    if (!injected) {
      injected = true;
      ((TWorldMessagingService_GeneratedInjector) generatedComponent()).inject((TWorldMessagingService) this);
    }
    super.onCreate();  }
}
