/*
 * RxJava error callback that writes a verbose log line for an access-token failure, with the error
 * appended to a fixed prefix by ExceptionMessageFormatter.appendMessage.
 */
package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorLogger implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
        AsdkLog.v(ExceptionMessageFormatter.appendMessage(error,
                new StringBuilder("basAuthAccessToken: AccessToken error: ")));
    }
}
