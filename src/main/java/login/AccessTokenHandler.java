/*
 * RxJava success callback for the access-token flow that routes a response by its action field and
 * then records a successful login outcome.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenHandler implements Consumer<AccessTokenResponse> {

    public final LoginViewModel viewModel;

    public AccessTokenHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(AccessTokenResponse response) {
        String action = response.getAction();
        // A non-empty action sends only the action string to actionResult. A null or empty action
        // sends the whole response to accessTokenResponse.
        if (!(action == null || action.isEmpty())) {
            AsdkLog.v("basAuthAccessToken: response with actions, launching... WEB_ACTION");
            viewModel.actionResult.postValue(response.getAction());
        } else {
            AsdkLog.v("basAuthAccessToken: returning response AccessToken");
            viewModel.accessTokenResponse.postValue(response);
        }
        // The event is labelled fingerprint when isFingerprintAuth() is true and face ID
        // otherwise, so any method other than fingerprint is reported as face ID.
        TmoAnalytics.userLoginOutcome(LoginViewModel.isFingerprintAuth() ? "Fingerprint_Authentication"
                : "Face Id_Authentication", "Access Token", true, AsdkDateUtils.currentAdjustedMillis())
                .build();
    }
}
