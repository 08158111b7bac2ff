/*
 * Reacts to the start of a new session by handing the old and current sessions to an executor, so
 * they are handled off the caller's thread.
 */
package com.instabug.apm.appflow;

import com.instabug.apm.appflow.di.SessionHandlerProvider;
import com.instabug.apm.appflow.di.UseCaseFlowProvider;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.handler.session.SessionObserver;
import com.instabug.library.model.common.Session;

import app.callbacks.TripleDispatchRunnable;

import java.util.concurrent.Executor;

final public class NewSessionListener implements SessionObserver {
    public final ApmProvider executorProvider;
    public final ApmProvider handlerProvider;

    public NewSessionListener(
            SessionHandlerProvider executorProvider,
            UseCaseFlowProvider handlerProvider
    ) {
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final void onNewSessionStarted(
            Session oldSession,
            Session currentSession
    ) {
        // The executor is fetched from its provider on every event rather than held in a field;
        // the cast throws ClassCastException if the provider returns anything else.
        Executor executor = (Executor) executorProvider.invoke();
        executor.execute(new TripleDispatchRunnable(this, 24, oldSession, currentSession));
    }
}
