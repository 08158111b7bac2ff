/*
 * Lazily creates and caches an AppStateTransitionAction in the static weak reference
 * HashUtils.appStateTransitionActionRef, using double-checked locking on ApmServiceLocator.class.
 * A first lock-free read returns a cached action if it is still reachable. Otherwise the reference
 * is checked again under the lock, so threads that race in here reuse the action another thread
 * just built. Because the reference is weak, the action can be collected once no caller holds it,
 * and the next invoke then builds a new one.
 */
package com.instabug.apm.appflow.di;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.instabug.apm.appflow.configuration.AppFlowConfiguration;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.usecases.AppStateTransitionAction;
import com.instabug.apm.appflow.usecases.UseCaseAction;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class AppStateTransitionActionProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        AppStateTransitionAction useCaseAction;
        Reference weakReference = HashUtils.appStateTransitionActionRef;
        Object cached = weakReference != null ? weakReference.get() : null;
        if (cached == null) {
            synchronized (ApmServiceLocator.class) {
                Reference weakReference2 = HashUtils.appStateTransitionActionRef;
                cached = weakReference2 != null ? weakReference2.get() : null;
                if (cached == null) {
                    AppFlowConfiguration configuration;
                    AppFlowHandler appFlowHandler = HashUtils.getAppFlowHandler();
                    // The configuration is fetched only when a handler exists, because &&
                    // short-circuits. If either value is missing, null is returned and nothing is
                    // cached, so a later call tries again.
                    if (appFlowHandler != null && (configuration = HashUtils.getAppFlowConfiguration()) != null) {
                        useCaseAction = new AppStateTransitionAction(appFlowHandler, configuration);
                    } else {
                        useCaseAction = null;
                    }
                    if (useCaseAction != null) {
                        HashUtils.appStateTransitionActionRef = new WeakReference(useCaseAction);
                    }
                    cached = useCaseAction;
                }
            }
        }
        return (UseCaseAction) cached;
    }
}
