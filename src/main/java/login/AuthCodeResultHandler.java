/*
 * Delivers a successful auth-code response. A non-empty action goes to actionResult; otherwise the
 * full response goes to accessTokenResult. A successful Authentication outcome is then recorded,
 * labelled by whether fingerprint or face biometrics are in use.
 */
package login;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

/**
 * Handles results from the auth code flow.
 */
public final class AuthCodeResultHandler implements Consumer<AuthCodeResponse> {
    public final LoginViewModel viewModel;

    public AuthCodeResultHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AuthCodeResponse val) {
        final String action = val.getAction();
        // Null and empty actions both fall through to the token result.
        if (action != null && !action.isEmpty()) {
            AsdkLog.v("basAuthCode: response with actions, launching... WEB_ACTION");
            viewModel.actionResult.postValue(val.getAction());
        } else {
            AsdkLog.v("basAuthCode: returning response authcode");
            viewModel.accessTokenResult.postValue(val);
        }
        boolean isFingerprintAuth = LoginViewModel.isFingerprintAuth();
        // No status code is checked, so each response is recorded as a success.
        TmoAnalytics.userLoginOutcome(
                isFingerprintAuth ? "Fingerprint_Authentication" : "Face Id_Authentication",
                "Auth Code", true, AsdkDateUtils.currentAdjustedMillis()).build();
    }
}
