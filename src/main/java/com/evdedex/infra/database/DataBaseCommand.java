package com.evdedex.infra.database;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

/**
 * A database query whose result goes to d on the database thread, then to e on the main thread.
 */
public class DataBaseCommand<T> {

    public interface QueryCommand<T> {
        T e();
    }

    public interface QueryCallback<T> {
        void onResult(T result);
    }

    private final QueryCommand<T> queryCommand;

    public QueryCallback<T> d;

    public QueryCallback<T> e;

    public DataBaseCommand(QueryCommand<T> queryCommand) {
        this.queryCommand = queryCommand;
    }

    /**
     * Runs the query on the calling thread and returns its result.
     */
    public T b() {
        final T result = queryCommand.e();
        if (d != null) {
            d.onResult(result);
        }
        if (e != null) {
            final QueryCallback<T> mainThreadCallback = e;
            Infra.instance.postOnMainThread(() -> mainThreadCallback.onResult(result));
        }
        return result;
    }

    /**
     * Runs the query on the database thread.
     */
    public void a() {
        DataBaseExecutor.execute(() -> {
            try {
                b();
            } catch (Exception exception) {
                LPLog.f("DataBaseCommand", ErrorCode.ERR_00000044, "Error while running DataBaseCommand.", exception);
            }
        });
    }

    public void execute() {
        a();
    }
}
