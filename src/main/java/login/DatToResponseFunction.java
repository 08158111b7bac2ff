/*
 * The controller's verifyAccount is called with the DAT token plus the registration flag, extra
 * parameters, device id and client version captured at construction. The observable it returns
 * takes the DAT response's place in the chain, so its Response or error is what subscribers
 * receive.
 */
package login;

import com.valsaro.commonssdk.utils.Response;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Maps a successful DatResponse to a response from verify account, or forwards the
 * DatResponse's failure.
 */
public final class DatToResponseFunction implements Function<DatResponse, ObservableSource<Response>> {
    public final LoginViewModel viewModel;
    public final boolean isRegistration;
    public final Map extraParams;
    public final String deviceId;
    public final String clientVersion;

    public DatToResponseFunction(LoginViewModel viewModel, boolean isRegistration, Map extraParams,
                                 String deviceId, String clientVersion) {
        this.viewModel = viewModel;
        this.isRegistration = isRegistration;
        this.extraParams = extraParams;
        this.deviceId = deviceId;
        this.clientVersion = clientVersion;
    }

    @Override
    public ObservableSource<Response> apply(DatResponse r) {
        // When DAT failed, no verify call is made and the failure's ASDKException is emitted
        // instead.
        return r.isSuccess()
                ? viewModel.controller.verifyAccount(r.getDatToken(), isRegistration, extraParams,
                deviceId, clientVersion)
                : Observable.error(r.getASDKException());
    }
}
