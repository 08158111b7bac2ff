/*
 * Final consumer of the access-token password chain: it records exactly one login-outcome
 * analytics event, chosen from three cases, and then hands the response to
 * LoginViewModel.handleAccessTokenResponse, which routes it to LiveData.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenResponseHandler implements Consumer<AccessTokenResponse> {
    public final LoginViewModel viewModel;

    public AccessTokenResponseHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(AccessTokenResponse tokenResponse) {
        AccessTokenResponse nalResponse = tokenResponse;


        // When callback data is present, the login counts as failed with a fixed reason, whatever
        // the token field holds.
        if (nalResponse.getSprintUserCallBackData() != null) {
            TmoAnalytics.userLoginOutcome("Login", "Access Token", false,
                    AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason("Acme User Login").build();
        } else {
            String msg;
            int responseCode;
            // A missing access token counts as failure, and the reason joins the code and the
            // description. For example, code 401 with no description gives code=401, a newline,
            // then msg= with nothing after it.
            if (nalResponse.getAccessToken() == null) {
                if (nalResponse.getErrorDescription() != null && !nalResponse.getErrorDescription().isEmpty()) {
                    msg = nalResponse.getErrorDescription();
                } else {
                    msg = "";
                }
                responseCode = nalResponse.getResponseCode();
                 TmoAnalytics.userLoginOutcome("Login", "Access Token", false,
                         AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason("code=" + responseCode + "\nmsg=" + msg).build();
            } else {
                TmoAnalytics.userLoginOutcome("Login", "Access Token", true,
                        AsdkDateUtils.currentAdjustedMillis()).build();
            }
        }
        // Routing happens after analytics in every branch, including the callback-data case.
        viewModel.handleAccessTokenResponse(nalResponse);
    }
}
