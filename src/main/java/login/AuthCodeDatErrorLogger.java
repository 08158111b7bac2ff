/*
 * RxJava error callback that writes a verbose log line when getting a DAT for the auth-code flow
 * fails, formatted by ExceptionMessageFormatter.format after a fixed prefix.
 */
package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AuthCodeDatErrorLogger implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) {
        final Throwable error = throwable;
        AsdkLog.v(ExceptionMessageFormatter.format(error, new StringBuilder("AuthCode: authCode -> get dat error: ")));
    }
}
