package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AuthCodeSuccessConsumer implements Consumer<AuthCodeResponse> {
    public final LoginViewModel controller;

    public AuthCodeSuccessConsumer(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void accept(AuthCodeResponse it) {
        // Analytics is recorded before postValue is called on accessTokenResult, so the success
        // event is logged even if that call throws.
        TmoAnalytics.userLoginOutcome("Login", "Auth Code Sign Up", true, AsdkDateUtils.currentAdjustedMillis()).build();
        this.controller.accessTokenResult.postValue(it);
    }
}
