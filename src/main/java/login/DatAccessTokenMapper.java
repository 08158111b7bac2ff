/*
 * RxJava flatMap step that calls controller.updatePassword with the controller's device ID and the
 * DAT from each response. The DAT is read here without looking at isSuccess.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class DatAccessTokenMapper implements Function<DatResponse, ObservableSource<AccessTokenResponse>> {

    public final LoginViewModel viewModel;

    public DatAccessTokenMapper(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final ObservableSource<AccessTokenResponse> apply(DatResponse it) {
        String deviceId = viewModel.controller.getDeviceId();
        return viewModel.controller.updatePassword(deviceId, it.getDatToken());
    }
}
