/*
 * Returns a parameterized factory shared through a weak reference in UiTraceModule, creating a new
 * one when none exists or the old one has been collected.
 */
package com.instabug.apm.uitrace.di;

import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.library.factory.ParameterizedFactory;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ParameterizedFactoryProvider implements ApmProvider {
    @Override
    public Object invoke() {
        Reference ref = UiTraceModule.parameterizedFactoryReference;
        Object factory;
        // Checked once without the lock and again under it, so concurrent callers do not each
        // create and store a factory.
        if (ref == null || (factory = ref.get()) == null) {
            synchronized (ApmServiceLocator.class) {
                Reference lockedRef = UiTraceModule.parameterizedFactoryReference;
                if (lockedRef == null || (factory = lockedRef.get()) == null) {
                    factory = UiTraceModule.createParameterizedFactory();
                    UiTraceModule.parameterizedFactoryReference = new WeakReference<>(factory);
                }
            }
        }
        // The local variable holds a strong reference, so the factory cannot be collected before
        // it is returned.
        return (ParameterizedFactory) factory;
    }
}
