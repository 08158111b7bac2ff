/*
 * Consumes the result of the chain built in LoginViewModel.loginWithAuthCode. Analytics and
 * routing are chosen independently: the outcome event depends on callback data and the auth code,
 * while the LiveData branch depends only on the error description and the response code.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

/**
 * Final consumer for the auth-code password login. It records the outcome in analytics, then
 * routes the response the way handleAccessTokenResponse does, but to accessTokenResult and
 * authCodeFailed.
 */
public final class AuthCodeResponseHandler implements Consumer<AuthCodeResponse> {
    public final LoginViewModel viewModel;

    public AuthCodeResponseHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(AuthCodeResponse authCodeResponse) {
        AuthCodeResponse nalResponse = authCodeResponse;

        // Callback data present is recorded as a failure with a fixed reason, even if an auth code
        // came back.
        if (nalResponse.getSprintUserCallBackData() != null) {
            TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason("Acme User Login").build();
        } else {
            String msg;
            int responseCode;
            // A null auth code is a failure whose reason joins the code and the description. For
            // example, code 403 with an empty description gives code=403, a newline, then msg=
            // with nothing after it.
            if (nalResponse.getAuthCode() == null) {
                if (nalResponse.getErrorDescription() != null && !nalResponse.getErrorDescription().isEmpty()) {
                    msg = nalResponse.getErrorDescription();
                } else {
                    msg = "";
                }
                responseCode = nalResponse.getResponseCode();
                TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason("code=" + responseCode + "\nmsg=" + msg).build();
            } else {
                TmoAnalytics.userLoginOutcome("Login", "Auth Code", true, AsdkDateUtils.currentAdjustedMillis()).build();
            }
        }

        // A non-empty error description takes priority over any response code: loading goes off
        // and the text goes to errorMessage.
        if(nalResponse.getErrorDescription()!=null && !nalResponse.getErrorDescription().isEmpty()){
            viewModel.setLoading(false);
            viewModel.errorMessage.postValue(nalResponse.getErrorDescription());
        } else {
            // For code 200, a non-empty action posts the action string; without one, the whole
            // response goes to accessTokenResult.
            if(nalResponse.getResponseCode() == 200){
                final String action = nalResponse.getAction();

                if(action!=null && !action.isEmpty()){
                    viewModel.actionResult.postValue(nalResponse.getAction());
                } else {
                    viewModel.accessTokenResult.postValue(nalResponse);
                }
            } else if(nalResponse.getResponseCode()>=400 && nalResponse.getResponseCode()<=500){
                viewModel.setLoading(false);
                viewModel.authCodeFailed.postValue(true);
            }
        }
    }
}
