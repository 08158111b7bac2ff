/*
 * Logs at verbose level that a DAT arrived in the access-token flow; the fixed text never includes
 * the token itself.
 */
package login;

import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class DatTokenLogger implements Consumer<DatResponse> {
    @Override
    public void accept(DatResponse d) {
        AsdkLog.v("basAuthAccessToken: AccessToken -> get dat");
    }
}
