package login;

import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Side effect only: notes that a DAT arrived, which then passes on unchanged.
 */
public final class AuthCodeDatLogger implements Consumer<DatResponse> {
    @Override
    public final void accept(DatResponse datResponse) {
        // The DAT token itself is not written to the log
        AsdkLog.v("AuthCode: authCode -> get dat: [redacted]");
    }
}
