/*
 * Callable that AppFlowManagerImpl.start submits to its executor. It registers the manager's
 * readiness listener only when the configuration reports app flows enabled, then returns Unit.
 */
package com.instabug.apm.appflow.manager;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StartSessionTask implements Callable {
    public final AppFlowManagerImpl manager;

    public StartSessionTask(AppFlowManagerImpl appFlowManagerImpl) {
        this.manager = appFlowManagerImpl;
    }

    @Override
    public final Object call() {
        AppFlowManagerImpl appFlowManagerImpl = this.manager;
        if (appFlowManagerImpl.configuration.isAppFlowEnabled()) {
            appFlowManagerImpl.registerReadinessListener();
        }
        // The value itself is not used; start only looks at whether get succeeded or threw.
        return Unit.INSTANCE;
    }
}
