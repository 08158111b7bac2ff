/*
 * Returns UiTraceModule.sharedInstance as it stands, without creating anything or taking a lock.
 */
package com.instabug.apm.uitrace.di;

import com.instabug.apm.di.ApmProvider;

public final class SingletonProvider implements ApmProvider {
    @Override
    public Object invoke() {
        return UiTraceModule.sharedInstance;
    }
}
