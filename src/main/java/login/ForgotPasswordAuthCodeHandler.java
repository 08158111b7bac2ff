/*
 * RxJava success callback for the forgot-password auth-code flow. It records a successful login
 * outcome and then posts the response to viewModel.accessTokenResult.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class ForgotPasswordAuthCodeHandler implements Consumer<AuthCodeResponse> {

    public final LoginViewModel viewModel;

    public ForgotPasswordAuthCodeHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(AuthCodeResponse response) {
        // The event time comes from AsdkDateUtils.currentAdjustedMillis, not from
        // System.currentTimeMillis.
        TmoAnalytics.userLoginOutcome("Login", "Auth Code Forgot Password", true,
                AsdkDateUtils.currentAdjustedMillis()).build();

        viewModel.accessTokenResult.postValue(response);
    }
}
