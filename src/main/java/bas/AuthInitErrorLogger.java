package bas;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Logs the message of an authentication init failure.
 */
public final class AuthInitErrorLogger implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // No separator is added, so a message "timeout" is logged as "basAuthInittimeout".
        AsdkLog.v("basAuthInit" + throwable.getMessage());
    }
}
