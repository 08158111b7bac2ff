/*
 * Receives app state changes and moves their handling onto the given executor, so the notifying
 * thread returns without waiting. The two use-case providers are kept as fields alongside the
 * executor.
 */
package com.instabug.apm.appflow;

import com.instabug.apm.appStateDispacher.AppStateChangeListener;
import com.instabug.apm.appStateDispacher.AppStateEvent;
import com.instabug.apm.appflow.di.AppStateUseCaseProvider;
import com.instabug.apm.appflow.di.SessionUseCaseProvider;
import com.instabug.apm.di.ApmProvider;

import app.callbacks.PairDispatchRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AppStateListener implements AppStateChangeListener {
    public final ApmProvider appStateProvider;
    public final ApmProvider sessionProvider;
    public final Executor executor;

    public AppStateListener(
            AppStateUseCaseProvider appStateProvider,
            SessionUseCaseProvider sessionProvider,
            ExecutorService executor
    ) {
        this.appStateProvider = appStateProvider;
        this.sessionProvider = sessionProvider;
        this.executor = executor;
    }

    @Override
    public final void onAppStateChanged(AppStateEvent appState) {
        // The event and this listener are wrapped in one PairDispatchRunnable, so the work runs
        // later on an executor thread, in whatever order that executor keeps.
        executor.execute(new PairDispatchRunnable(9, appState, this));
    }
}
