/*
 * Wires app flow tracking into session and app state events. registerAppStateListener registers
 * the session observer, attaches an AppStateListener from AppFlowProvider to the dispatcher's
 * observers and then calls registerReadinessListener. That method adds a readiness checker to
 * SessionDataReadinessProvider's checkers. start, from ReadinessStarter, submits StartSessionTask
 * to the executor the session-handler provider returns and blocks until the task finishes; the
 * task registers the readiness listener only when the configuration enables app flows. The two
 * mutable listener fields act as guards, so repeated calls don't add the same kind of listener
 * twice once registration has succeeded.
 */
package com.instabug.apm.appflow.manager;

import com.instabug.apm.appStateDispacher.AppStateDispatcher;
import com.instabug.apm.appStateDispacher.AppStateObserver;
import com.instabug.apm.appflow.NewSessionListener;
import com.instabug.apm.appflow.configuration.AppFlowConfiguration;
import com.instabug.apm.appflow.di.AppFlowProvider;
import com.instabug.apm.appflow.di.ClearFlowsActionProvider;
import com.instabug.apm.appflow.di.FlowProvider;
import com.instabug.apm.appflow.di.FlowUseCaseProvider;
import com.instabug.apm.appflow.di.HandlerProvider;
import com.instabug.apm.appflow.di.ReadinessProvider;
import com.instabug.apm.appflow.di.SessionHandlerProvider;
import com.instabug.apm.appflow.di.SessionStartProvider;
import com.instabug.apm.common.concurrent.ExceptionHandler;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.handler.session.SessionObserver;
import com.instabug.apm.handler.session.SessionObserverRegistry;
import com.instabug.apm.v3_session_data_readiness.ReadinessStarter;
import com.instabug.apm.v3_session_data_readiness.SessionDataReadinessProvider;
import com.instabug.apm.v3_session_data_readiness.SessionReadinessChecker;

import java.util.concurrent.ExecutorService;

import kotlin.Result;
import kotlin.ResultKt;

public final class AppFlowManagerImpl implements AppFlowManager, ReadinessStarter {
    /**
     * Stays null until an observer has been obtained; registerAppStateListener builds and adds an
     * observer only while this is null.
     */
    public AppStateObserver appStateListener;
    /**
     * Stays null until a checker has been added to the readiness provider; a non-null value stops
     * registerReadinessListener from adding another.
     */
    public SessionReadinessChecker readinessListener;
    public final ApmProvider readinessProvider;
    public final ApmProvider sessionStartProvider;
    public final ApmProvider flowProvider;
    public final ApmProvider clearFlowsActionProvider;
    public final ApmProvider flowUseCaseProvider;
    public final AppFlowConfiguration configuration;
    public final SessionObserver sessionObserver;
    public final ApmProvider appStateObserverProvider;
    public final AppStateDispatcher appStateDispatcher;
    public final ApmProvider readinessCheckerProvider;
    public final SessionDataReadinessProvider sessionDataReadinessProvider;
    public final ApmProvider executorProvider;

    /**
     * The constructor takes concrete provider classes but stores them as ApmProvider. So
     * AppFlowProvider supplies the app state observer, HandlerProvider the readiness checker and
     * SessionHandlerProvider the executor.
     */
    public AppFlowManagerImpl(ReadinessProvider readinessProvider, SessionStartProvider sessionStartProvider, FlowProvider flowProvider, ClearFlowsActionProvider clearFlowsActionProvider, FlowUseCaseProvider flowUseCaseProvider, AppFlowConfiguration configuration, NewSessionListener sessionObserver, AppFlowProvider appStateObserverProvider, AppStateDispatcher appStateDispatcher, HandlerProvider readinessCheckerProvider, SessionDataReadinessProvider sessionDataReadinessProvider, SessionHandlerProvider executorProvider) {
        this.readinessProvider = readinessProvider;
        this.sessionStartProvider = sessionStartProvider;
        this.flowProvider = flowProvider;
        this.clearFlowsActionProvider = clearFlowsActionProvider;
        this.flowUseCaseProvider = flowUseCaseProvider;
        this.configuration = configuration;
        this.sessionObserver = sessionObserver;
        this.appStateObserverProvider = appStateObserverProvider;
        this.appStateDispatcher = appStateDispatcher;
        this.readinessCheckerProvider = readinessCheckerProvider;
        this.sessionDataReadinessProvider = sessionDataReadinessProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Adds the checker from readinessCheckerProvider to sessionDataReadinessProvider.checkers at
     * most once per successful registration. The null-check and assignment are not synchronized
     * here.
     */
    public final void registerReadinessListener() {
        if (this.readinessListener == null) {
            SessionReadinessChecker sessionReadinessChecker = (SessionReadinessChecker) this.readinessCheckerProvider.invoke();
            if (sessionReadinessChecker != null) {
                SessionDataReadinessProvider sessionDataReadinessProvider = this.sessionDataReadinessProvider;
                sessionDataReadinessProvider.checkers.add(sessionReadinessChecker);
            } else {
                // A null checker leaves readinessListener null, so a later call asks the provider
                // again.
                sessionReadinessChecker = null;
            }
            this.readinessListener = sessionReadinessChecker;
        }
    }

    /**
     * Each call registers sessionObserver with SessionObserverRegistry, even when the app state
     * listener already exists.
     */
    public final void registerAppStateListener() {
        SessionObserverRegistry.register(this.sessionObserver);
        if (this.appStateListener == null) {
            AppStateObserver appStateObserver = (AppStateObserver) this.appStateObserverProvider.invoke();
            this.appStateListener = appStateObserver;
            // The null check keeps the dispatcher free of null observers; a null observer also
            // leaves appStateListener null, so the next call retries.
            if (appStateObserver != null) {
                AppStateDispatcher appStateDispatcher = this.appStateDispatcher;
                appStateDispatcher.observers.add(appStateObserver);
            }
            // Readiness registration runs here only on the branch that first obtains the app state
            // listener; start reaches it separately through StartSessionTask.
            registerReadinessListener();
        }
    }

    /**
     * Runs StartSessionTask on the executor and waits for it with Future.get. The cast to
     * ExecutorService happens before the try, so a wrong provider result is thrown to the caller
     * rather than reported.
     */
    @Override
    public final void start() {
        ExecutorService executor = (ExecutorService) this.executorProvider.invoke();
        Object result;
        try {
            // Future.get wraps any exception the task throws in an ExecutionException; that
            // exception, an interruption or a null executor all land in the catch as a failed
            // Result.
            result = Result.constructor_impl(executor.submit(new StartSessionTask(this)).get());
        } catch (Throwable th) {
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        // Failures are only passed to ExceptionHandler.report, so start itself returns normally
        // after a failed task.
        Throwable error = Result.exceptionOrNull_impl(result);
        if (error != null) {
            ExceptionHandler.report(error);
        }
        Result.isFailure_impl(result);
    }
}
