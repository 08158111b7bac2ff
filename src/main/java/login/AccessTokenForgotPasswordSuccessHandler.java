/*
 * Runs when the forgot-password access-token request succeeds. It records a successful login
 * outcome stamped with the adjusted current time, then hands the response to the view model's
 * handleAccessTokenResponse, which does the rest.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenForgotPasswordSuccessHandler implements Consumer<AccessTokenResponse> {
    public final LoginViewModel viewModel;

    public AccessTokenForgotPasswordSuccessHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {
        TmoAnalytics.userLoginOutcome("Login",
                "Access Token Forgot Password", true, AsdkDateUtils.currentAdjustedMillis()).build();
        viewModel.handleAccessTokenResponse(accessTokenResponse);
    }
}
