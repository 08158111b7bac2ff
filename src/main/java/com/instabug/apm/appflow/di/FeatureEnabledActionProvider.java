/*
 * Lazily creates a FeatureEnabledAction and keeps it in the weak reference
 * HashUtils.featureEnabledActionRef. A cached action that is still reachable is returned without
 * locking. Otherwise the reference is checked again under the ApmServiceLocator.class lock, so
 * that concurrent callers end up with one instance. Once the weak reference is cleared by garbage
 * collection, the next call builds a fresh action.
 */
package com.instabug.apm.appflow.di;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.instabug.apm.appflow.configuration.AppFlowConfiguration;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.usecases.FeatureEnabledAction;
import com.instabug.apm.appflow.usecases.UseCaseAction;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class FeatureEnabledActionProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        FeatureEnabledAction useCaseAction;
        Reference weakReference = HashUtils.featureEnabledActionRef;
        Object cached = weakReference != null ? weakReference.get() : null;
        if (cached == null) {
            synchronized (ApmServiceLocator.class) {
                Reference weakReference2 = HashUtils.featureEnabledActionRef;
                cached = weakReference2 != null ? weakReference2.get() : null;
                if (cached == null) {
                    AppFlowConfiguration configuration;
                    AppFlowHandler appFlowHandler = HashUtils.getAppFlowHandler();
                    // Building the action needs both a handler and a configuration, and the
                    // configuration is only looked up when the handler is non-null. If either is
                    // null, invoke returns null and nothing is stored.
                    if (appFlowHandler != null && (configuration = HashUtils.getAppFlowConfiguration()) != null) {
                        useCaseAction = new FeatureEnabledAction(appFlowHandler, configuration);
                    } else {
                        useCaseAction = null;
                    }
                    if (useCaseAction != null) {
                        HashUtils.featureEnabledActionRef = new WeakReference(useCaseAction);
                    }
                    cached = useCaseAction;
                }
            }
        }
        return (UseCaseAction) cached;
    }
}
