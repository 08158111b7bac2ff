/*
 * RxJava error callback that writes a verbose log line for an auth-code failure, with the error
 * appended to a fixed prefix by ExceptionMessageFormatter.appendMessage.
 */
package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AuthCodeErrorLogger implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
        AsdkLog.v(ExceptionMessageFormatter.appendMessage(error,
                new StringBuilder("basAuthCode: authCode error: ")));
    }
}
