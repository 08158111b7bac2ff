/*
 * Turns a DAT response into a biometric enrollment request. On success it calls
 * NalController.enrollBiometric with the captured UserInfo, the controller's device id, the DAT
 * token and the view model's isAuthInProgress flag as it stands when apply runs. On failure it
 * returns an error source carrying the response's SDK exception, so downstream operators receive
 * an error instead of a value.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.nalactivitysdk.controller.NalController;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AccessTokenWithUserInfoMapper implements Function<DatResponse, ObservableSource<AccessTokenResponse>> {
    public final LoginViewModel controller;
    public final UserInfo userInfo;

    public AccessTokenWithUserInfoMapper(LoginViewModel viewModel, UserInfo info) {
        this.controller = viewModel;
        this.userInfo = info;
    }

    public final ObservableSource apply(DatResponse it) {
        ObservableSource result;
        if (it.isSuccess()) {
            NalController nalController = this.controller.controller;
            String deviceId = nalController.getDeviceId();
            String datToken = it.getDatToken();
            boolean authInProgress = this.controller.isAuthInProgress;
            result = nalController.enrollBiometric(this.userInfo, deviceId, datToken, authInProgress);
        } else {
            result = Observable.error(it.getASDKException());
        }

        return result;
    }
}
