package app.callbacks;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import login.ExceptionMessageFormatter;

import io.reactivex.functions.Consumer;

/**
 * Logs a login failure; index 2 is the auth-code login and 3 the access-token login.
 */
public final class IndexedErrorConsumer implements Consumer<Throwable> {
    public final int index;

    public IndexedErrorConsumer(int index) {
        this.index = index;
    }

    @Override
    public final void accept(Throwable error) {
        AsdkLog.d(ExceptionMessageFormatter.appendMessage(error, new StringBuilder(index == 2
                ? "loginAuthCode authCode failure: " : "loginAccessToken accessToken failure: ")));
    }
}
