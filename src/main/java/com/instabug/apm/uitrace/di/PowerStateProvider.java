/*
 * Lazily creates the shared PowerSaveObserver in ApmServiceLocator from the app context, under the
 * locator's class lock, and returns it.
 */
package com.instabug.apm.uitrace.di;

import android.content.Context;

import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.util.powermanagement.PowerSaveObserver;

public final class PowerStateProvider implements ApmProvider {
    @Override
    public Object invoke() {
        synchronized (ApmServiceLocator.class) {
            if (ApmServiceLocator.powerSaveObserver == null) {
                Context appContext = ApmServiceLocator.getAppContext();
                // Without an app context nothing is created and null is returned; the next call
                // tries again.
                if (appContext != null) {
                    ApmServiceLocator.powerSaveObserver = new PowerSaveObserver(appContext);
                }
            }
            return ApmServiceLocator.powerSaveObserver;
        }
    }
}
