/*
 * Lazily creates a ClearFlowsAction from the app flow handler and caches it in the weak reference
 * HashUtils.clearFlowsActionRef. It follows the same pattern as the other action providers: a
 * lock-free read first, then a second check while holding the ApmServiceLocator.class lock before
 * it builds anything.
 */
package com.instabug.apm.appflow.di;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.usecases.ClearFlowsAction;
import com.instabug.apm.appflow.usecases.UseCaseAction;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class ClearFlowsActionProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        ClearFlowsAction useCaseAction;
        Reference weakReference = HashUtils.clearFlowsActionRef;
        Object cached = weakReference != null ? weakReference.get() : null;
        if (cached == null) {
            synchronized (ApmServiceLocator.class) {
                Reference weakReference2 = HashUtils.clearFlowsActionRef;
                cached = weakReference2 != null ? weakReference2.get() : null;
                if (cached == null) {
                    AppFlowHandler appFlowHandler = HashUtils.getAppFlowHandler();
                    // With no handler available, invoke returns null and leaves the reference
                    // untouched, so the next call retries instead of caching a failure.
                    if (appFlowHandler != null) {
                        useCaseAction = new ClearFlowsAction(appFlowHandler);
                    } else {
                        useCaseAction = null;
                    }
                    if (useCaseAction != null) {
                        HashUtils.clearFlowsActionRef = new WeakReference(useCaseAction);
                    }
                    cached = useCaseAction;
                }
            }
        }
        return (UseCaseAction) cached;
    }
}
