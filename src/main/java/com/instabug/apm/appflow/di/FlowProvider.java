/*
 * Returns the object HashUtils.createFlow produces, cast to UseCaseAction. It caches that object
 * in the weak reference HashUtils.flowRef with a lock-free read followed by a second check under
 * the ApmServiceLocator.class lock.
 */
package com.instabug.apm.appflow.di;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.instabug.apm.appflow.usecases.UseCaseAction;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class FlowProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        Object obj;
        Reference weakReference = HashUtils.flowRef;
        Object obj2 = weakReference != null ? weakReference.get() : null;
        if (obj2 == null) {
            synchronized (ApmServiceLocator.class) {
                Reference weakReference2 = HashUtils.flowRef;
                obj2 = weakReference2 != null ? weakReference2.get() : null;
                if (obj2 == null) {
                    Object useCaseAction = HashUtils.createFlow();
                    // A null result is not cached, so every later call asks HashUtils.createFlow
                    // again.
                    if (useCaseAction != null) {
                        HashUtils.flowRef = new WeakReference(useCaseAction);
                    }
                    obj = useCaseAction;
                } else {
                    obj = obj2;
                }
            }
            obj2 = obj;
        }
        return (UseCaseAction) obj2;
    }
}
