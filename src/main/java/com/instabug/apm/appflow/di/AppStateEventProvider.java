/*
 * Returns the app state event that the shared AppStateDispatcher from the service locator
 * currently holds, reading that field while holding the dispatcher's own lock.
 */
package com.instabug.apm.appflow.di;

import com.instabug.apm.appStateDispacher.AppStateDispatcher;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.library.core.eventbus.AppStateEvent;

public final class AppStateEventProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        AppStateDispatcher dispatcher = ApmServiceLocator.getAppStateDispatcher();
        AppStateEvent event;
        // The lock orders this read only against other code that synchronizes on the same
        // dispatcher instance.
        synchronized (dispatcher) {
            event = dispatcher.event;
        }
        return event;
    }
}
