/*
 * Runs when the sign-up access-token request succeeds. It records a successful Access Token Sign
 * Up outcome with the adjusted current time, then passes the response to
 * handleAccessTokenResponse, the method the forgot-password success handler also uses.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenSignUpSuccessHandler implements Consumer<AccessTokenResponse> {
    public final LoginViewModel viewModel;

    public AccessTokenSignUpSuccessHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {
        TmoAnalytics.userLoginOutcome("Login",
                "Access Token Sign Up", true, AsdkDateUtils.currentAdjustedMillis()).build();
        viewModel.handleAccessTokenResponse(accessTokenResponse);
    }
}
