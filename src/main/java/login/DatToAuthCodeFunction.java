/*
 * Acts as a chain step after a DAT fetch. The stored user id, extra parameters and forceRefresh
 * flag go with the DAT token into the controller's sendSmsCode. The observable that call returns
 * replaces the DAT response in the stream.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Maps a successful DatResponse to an auth code request made with its DAT token.
 * If DAT failed, propagates the error.
 */
public final class DatToAuthCodeFunction implements Function<DatResponse, ObservableSource<AuthCodeResponse>> {
    public final LoginViewModel viewModel;
    public final String userId;
    public final boolean forceRefresh;
    public final Map extraParams;

    public DatToAuthCodeFunction(LoginViewModel viewModel, String userId,
                                 boolean forceRefresh, Map extraParams) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.forceRefresh = forceRefresh;
        this.extraParams = extraParams;
    }

    @Override
    public ObservableSource<AuthCodeResponse> apply(DatResponse r) {
        // On DAT failure the DatResponse's own ASDKException is emitted, so downstream handlers
        // see the DAT error; no SMS request is made.
        return r.isSuccess()
                ? viewModel.controller.sendSmsCode(userId, extraParams, forceRefresh, r.getDatToken())
                : Observable.error(r.getASDKException());
    }
}
