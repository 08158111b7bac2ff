/*
 * Supplies the service locator's custom UI trace handler, reading it while holding the
 * ApmServiceLocator class lock.
 */
package com.instabug.apm.uitrace.di;

import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;

public final class CustomUiTraceProvider implements ApmProvider {
    @Override
    public Object invoke() {
        synchronized (ApmServiceLocator.class) {
            return ApmServiceLocator.getCustomUiTraceHandler();
        }
    }
}
