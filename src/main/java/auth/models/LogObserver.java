/*
 * Observes a string stream, logging each value as a first name at verbose level and each error at
 * error level. Its subscription is added to the shared CompositeDisposable, which completion
 * disposes and then clears.
 */
package auth.models;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;


import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class LogObserver implements Observer<String> {

    public final CompositeDisposable disposables;

    public LogObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposables.add(d);
    }

    @Override
    public void onNext(String s) {
        AsdkLog.v("firstName: " + s);
    }

    @Override
    public void onError(Throwable e) {
        AsdkLog.e(e);
    }

    @Override
    public void onComplete() {
        if (null != this.disposables) {
            // Once this composite is disposed, it also disposes anything added to it later.
            disposables.dispose();
            disposables.clear();
        }
    }
}
