/*
 * Handles a finished access-token response by clearing the view model's isAuthInProgress flag and
 * routing the response to one of its LiveData fields by status code and action. It then logs a
 * login outcome event with success true for the active registration flow.
 */
package login;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenResultConsumer implements Consumer<AccessTokenResponse> {
    public final LoginViewModel controller;

    public AccessTokenResultConsumer(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void accept(AccessTokenResponse it) {
        this.controller.isAuthInProgress = false;
        String action = it.getAction();
        // A 200 response with a null or empty action posts the whole response; a 200 response with
        // a non-empty action posts only the action string to actionResult.
        if (it.getResponseCode() == 200) {
            boolean noAction;
            if (action == null || action.length() == 0) {
                noAction = true;
            } else {
                noAction = false;
            }

            if (noAction) {
                this.controller.accessTokenResponse.postValue(it);
            } else {
                this.controller.actionResult.postValue(it.getAction());
            }
        } else if (it.getResponseCode() >= 400 && it.getResponseCode() <= 500) {
            this.controller.setLoading(Boolean.valueOf(false));
            this.controller.fallbackLoginResult.postValue(Boolean.TRUE);
        }

        String flow;
        if (LoginViewModel.isFingerprintAuth()) {
            flow = "Fingerprint_Registration";
        } else {
            flow = "Face Id_Registration";
        }

        TmoAnalytics.userLoginOutcome(flow, "Access Token", true, AsdkDateUtils.currentAdjustedMillis()).build();
    }
}
