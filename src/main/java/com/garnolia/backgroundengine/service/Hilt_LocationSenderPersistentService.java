/*
 * Base class that injects LocationSenderPersistentService through Hilt before the service's
 * creation logic runs. componentManager() and generatedComponent() share one lazily created
 * ServiceComponentManager, built under componentLock by whichever method is called first. onCreate
 * casts the generated component to the service's injector interface, injects this instance once,
 * then hands off to the parent onCreate.
 */
package com.garnolia.backgroundengine.service;

import com.garnolia.backgroundengine.HiltBackgroundService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LocationSenderPersistentService extends HiltBackgroundService implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager assigned inside the lock is fully visible to threads that read it on
     * the unlocked fast path.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag limits injection to the first onCreate on this instance; the cast
        // requires this object to really be a LocationSenderPersistentService.
        if (!injected) {
            injected = true;
            ((LocationSenderPersistentService_GeneratedInjector) generatedComponent()).injectLocationSenderPersistentService((LocationSenderPersistentService) this);
        }
        // Injection comes first, so injected members are in place before the parent's creation
        // code runs.
        super.onCreate();
    }
}
