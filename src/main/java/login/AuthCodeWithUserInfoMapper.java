/*
 * Turns a DAT response into a biometric registration request. A successful response yields
 * NalController.registerBiometric with the captured UserInfo, the controller's device id, the DAT
 * token and the view model's isAuthInProgress flag as read when apply runs. A failed response
 * becomes an error source carrying its SDK exception, which is delivered to the subscriber's error
 * handler.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.nalactivitysdk.controller.NalController;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AuthCodeWithUserInfoMapper implements Function<DatResponse, ObservableSource<AuthCodeResponse>> {
    public final LoginViewModel controller;
    public final UserInfo userInfo;

    public AuthCodeWithUserInfoMapper(LoginViewModel viewModel, UserInfo info) {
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
            result = nalController.registerBiometric(this.userInfo, deviceId, datToken, authInProgress);
        } else {
            result = Observable.error(it.getASDKException());
        }

        return result;
    }
}
