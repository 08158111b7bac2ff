// Stand-in for androidx.work:work-rxjava2's RxWorker, which Maven Central does not serve at the pom's
// work version (2.9.1, nor 2.9.0, 2.8.1, 2.7.1): only the members the app uses. startWork runs
// createWork() on the worker's background executor and completes the future with its result or error.
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        createWork().subscribeOn(Schedulers.from(getBackgroundExecutor())).subscribe(future::set, future::setException);
        return future;
    }
}
