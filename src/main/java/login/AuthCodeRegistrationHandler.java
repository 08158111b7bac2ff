/*
 * Routes a registration auth-code response by its status code. For 200 it posts either the action
 * or the whole response. For a code from 400 to 500 inclusive it clears loading and signals
 * authCodeFailed. The outcome is recorded as successful only for 200.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

/**
 * This class handles results from the registration flow.
 */
public final class AuthCodeRegistrationHandler implements Consumer<AuthCodeResponse> {
    public final LoginViewModel viewModel;

    public AuthCodeRegistrationHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AuthCodeResponse val) {
        // Cleared for every response, whatever its status.
        viewModel.isAuthInProgress = false;
        String action = val.getAction();
        // A status outside 200 and 400–500, such as 302 or 503, posts nothing and leaves loading
        // as it was.
        if (val.getResponseCode() == 200) {
            // A non-empty action takes priority over delivering the token response.
            if (action != null && !action.isEmpty()) {
                viewModel.actionResult.postValue(val.getAction());
            } else {
                viewModel.accessTokenResult.postValue(val);
            }
        } else if (val.getResponseCode() >= 400 && val.getResponseCode() <= 500) {
            viewModel.setLoading(false);
            viewModel.authCodeFailed.postValue(true);
        }

        TmoAnalytics.userLoginOutcome(
                LoginViewModel.isFingerprintAuth() ? "Fingerprint_Registration"
                        : "Face Id_Registration",
                "Auth Code", val.getResponseCode() == 200, AsdkDateUtils.currentAdjustedMillis()).build();
    }
}
