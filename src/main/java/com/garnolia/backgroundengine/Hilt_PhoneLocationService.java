/*
 * Base class for PhoneLocationService that wires it into Hilt. It lazily creates one
 * ServiceComponentManager per service object, exposes that manager's generated component, and in
 * onCreate uses the component to inject the PhoneLocationService subclass before the platform's
 * own onCreate runs. componentManager and generatedComponent share the same lock and the same
 * lazily built field.
 */
package com.garnolia.backgroundengine;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PhoneLocationService extends Service implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager built under the lock by one thread is seen fully by other threads
     * reading the field without the lock.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        // Double-checked creation: the unlocked check avoids locking after the first call, and the
        // second check inside the lock stops two threads that both saw null from building two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        // Reaches the component through the manager built above, which is never null by this
        // point.
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        // The flag keeps a second onCreate on the same object from injecting again; the cast
        // assumes the concrete class is PhoneLocationService.
        if (!this.injected) {
            this.injected = true;
            ((PhoneLocationService_GeneratedInjector) generatedComponent()).inject((PhoneLocationService) this);
        }
        // Runs after injection, so fields the subclass uses during creation are already set.
        super.onCreate();
    }
}
