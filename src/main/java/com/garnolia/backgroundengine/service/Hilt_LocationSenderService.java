/*
 * Base class that injects LocationSenderService through Hilt when the service is created. One
 * ServiceComponentManager is created lazily and shared by componentManager() and
 * generatedComponent(), guarded by componentLock. onCreate injects this instance once through the
 * generated component and then calls the parent onCreate.
 */
package com.garnolia.backgroundengine.service;

import com.garnolia.backgroundengine.HiltBackgroundService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LocationSenderService extends HiltBackgroundService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by readers that skip
     * the lock.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        // Checked again inside the lock, so concurrent first callers still create exactly one
        // manager.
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
        // The flag makes injection happen once per instance, and the cast assumes this object is a
        // LocationSenderService.
        if (!injected) {
            injected = true;
            ((LocationSenderService_GeneratedInjector) generatedComponent()).injectLocationSenderService((LocationSenderService) this);
        }
        // Called after injection, so the parent's setup already sees injected members.
        super.onCreate();
    }
}
