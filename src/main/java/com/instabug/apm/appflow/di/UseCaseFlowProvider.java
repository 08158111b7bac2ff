/*
 * Returns the object from HashUtils.createFlowUseCase, cast to UseCaseAction. It caches that
 * object in the weak reference HashUtils.flowUseCaseRef through a lock-free read and a second
 * check under the ApmServiceLocator.class lock.
 */
package com.instabug.apm.appflow.di;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.instabug.apm.appflow.usecases.UseCaseAction;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class UseCaseFlowProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        Object obj;
        Reference weakReference = HashUtils.flowUseCaseRef;
        Object obj2 = weakReference != null ? weakReference.get() : null;
        if (obj2 == null) {
            synchronized (ApmServiceLocator.class) {
                Reference weakReference2 = HashUtils.flowUseCaseRef;
                obj2 = weakReference2 != null ? weakReference2.get() : null;
                if (obj2 == null) {
                    Object useCaseAction = HashUtils.createFlowUseCase();
                    // Null results are not stored, so creation is attempted again on the next
                    // call.
                    if (useCaseAction != null) {
                        HashUtils.flowUseCaseRef = new WeakReference(useCaseAction);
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
