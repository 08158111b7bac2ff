/*
 * Lazily creates a FlowHandlerTriggerAction around the app flow handler and caches it in the weak
 * reference HashUtils.flowHandlerTriggerActionRef. The reference is read once without locking and
 * read again inside the ApmServiceLocator.class lock, so racing callers share a single instance.
 * Collection of the weakly held action causes a rebuild on the next call.
 */
package com.instabug.apm.appflow.di;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.appflow.usecases.FlowHandlerTriggerAction;
import com.instabug.apm.appflow.usecases.UseCaseAction;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class FlowUseCaseProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        Object obj;
        Reference weakReference = HashUtils.flowHandlerTriggerActionRef;
        Object obj2 = weakReference != null ? weakReference.get() : null;
        if (obj2 == null) {
            synchronized (ApmServiceLocator.class) {
                Reference weakReference2 = HashUtils.flowHandlerTriggerActionRef;
                obj2 = weakReference2 != null ? weakReference2.get() : null;
                if (obj2 == null) {
                    AppFlowHandler appFlowHandler = HashUtils.getAppFlowHandler();
                    // Without a handler the result is null and the reference is left as it was, so
                    // a later call can succeed once a handler exists.
                    if (appFlowHandler != null) {
                        obj = new FlowHandlerTriggerAction(appFlowHandler);
                    } else {
                        obj = null;
                    }
                    if (obj != null) {
                        HashUtils.flowHandlerTriggerActionRef = new WeakReference(obj);
                    }
                    obj2 = obj;
                }
            }
        }
        return (UseCaseAction) obj2;
    }
}
