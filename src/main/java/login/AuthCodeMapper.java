/*
 * Maps a DAT response to NalController.clearSession, using the controller's device id and the
 * response's DAT token. Unlike the other DAT mappers it does not check isSuccess, so the token is
 * read from any response it is given.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.nalactivitysdk.controller.NalController;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AuthCodeMapper implements Function<DatResponse, ObservableSource<AuthCodeResponse>> {
    public final LoginViewModel controller;

    public AuthCodeMapper(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final ObservableSource apply(DatResponse it) {
        LoginViewModel viewModel = this.controller;
        NalController nalController = viewModel.controller;
        String deviceId = nalController.getDeviceId();
        String datToken = it.getDatToken();
        return nalController.clearSession(deviceId, datToken);
    }
}
