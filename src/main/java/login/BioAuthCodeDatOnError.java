package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Only logs DAT failures in the auth code flow. The error is neither rethrown nor changed.
 */
public final class BioAuthCodeDatOnError implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
        AsdkLog.v(ExceptionMessageFormatter.appendMessage(error,
                new StringBuilder("basAuthCode: authCode -> get dat error: ")));
    }
}
