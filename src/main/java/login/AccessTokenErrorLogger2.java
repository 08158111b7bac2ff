/*
 * Writes a verbose log line for an access-token failure: a fixed prefix plus the throwable as
 * ExceptionMessageFormatter renders it.
 */
package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorLogger2 implements Consumer<Throwable> {
    @Override
    public void accept(Throwable t) {
        AsdkLog.v(ExceptionMessageFormatter.format(t, new StringBuilder("basAuthAccessToken: AccessToken -> get dat error: ")));
    }
}
