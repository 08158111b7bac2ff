package login;

import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Logs the DAT step of the auth code flow, success or failure.
 */
public final class BioAuthCodeDatOnNext implements Consumer<DatResponse> {
    @Override
    public void accept(DatResponse d) {
        AsdkLog.v("basAuthCode: authCode -> get dat");
    }
}
