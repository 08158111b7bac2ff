/*
 * Consumes a FIDO update status string, prefixes it with updateFido: and writes it at info level
 * through AsdkLog.
 */
package bas;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;

import io.reactivex.functions.Consumer;

/**
 * Logs the FIDO update result.
 */
public final class FidoUpdateLogger implements Consumer<String> {

    @Override
    public void accept(String fidoStatus) throws Exception {
        AsdkLog.i(LogFormatter.concatTwo("updateFido: ", fidoStatus));
    }
}
