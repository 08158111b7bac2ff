/*
 * Answers whether session data is ready by running a ReadinessTask on the executor and keeping the
 * flag that the task can raise. checkReadiness blocks until the task ends. Any failure, whether
 * thrown inside the task or while waiting for it, goes to ConcurrentErrorHandler instead of the
 * caller.
 */
package com.instabug.apm.appflow;

import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.v3_session_data_readiness.SessionReadinessChecker;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.Result;
import kotlin.ResultKt;

public final class DataReadinessController implements SessionReadinessChecker {
    /**
     * ReadinessTask sets this to true when filterSessions returns a non-empty list; nothing in
     * these classes sets it back to false.
     */
    public boolean dataReady;
    public final ExecutorService executor;
    public final AppFlowHandler flowHandler;

    @Override
    public final void checkReadiness(LinkedHashMap entries) {
        ExecutorService es = executor;
        Object result;
        try {
            result = Result.constructor_impl(es.submit(new ReadinessTask(this, entries)).get());
        } catch (Throwable th) {
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Throwable e = Result.exceptionOrNull_impl(result);
        if (e != null) {
            com.instabug.apm.common.concurrent.ConcurrentErrorHandler.handle(e);
        }
        Result.isFailure_impl(result);
    }

    @Override
    public final boolean isDataReady() {
        return dataReady;
    }

    public DataReadinessController(ExecutorService executor, AppFlowHandler flowHandler) {
        this.executor = executor;
        this.flowHandler = flowHandler;
    }
}
