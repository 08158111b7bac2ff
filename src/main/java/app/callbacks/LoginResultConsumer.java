/*
 * Handles the results of a silent login for a LoginViewModel in one of four roles set by kind.
 * Kinds 0 and 1 are the success and error handlers for the access-token request, and kind 2 and
 * any other value are the same pair for the auth-code request. Each path records a login-outcome
 * analytics event stamped with the current adjusted time, then posts to one of the view model's
 * live data fields. Success paths also set the global silent-login flag and send either the
 * response or, when it carries an action, just that action.
 */
package app.callbacks;

import android.text.TextUtils;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

import login.LoginViewModel;

public final class LoginResultConsumer implements Consumer {
    /**
     * Any value other than 0, 1 or 2 runs the auth-code error handler, so the event must then be a
     * Throwable.
     */
    public final int kind;

    public final LoginViewModel owner;

    public LoginResultConsumer(LoginViewModel loginViewModel, int kind) {
        this.kind = kind;
        this.owner = loginViewModel;
    }

    @Override
    public final void accept(Object event) {
        LoginViewModel loginViewModel = this.owner;
        AnalyticsEventModelBuilder.Builder builder;
        switch (this.kind) {
            case 0: {
                AccessTokenResponse response = (AccessTokenResponse)event;
                loginViewModel.getClass();
                // A missing token is recorded as a failed login even on this success path, and the
                // response is still posted afterwards.
                if (response.getAccessToken() == null) {
                    String reason = "";
                    // The reason stays empty unless a non-empty description exists. For example,
                    // code 400 with no description yields "code=400", a newline, then "msg=" with
                    // nothing after it.
                    if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                        reason = response.getErrorDescription();
                    }

                    builder = TmoAnalytics.userLoginOutcome(
                            "Silent Login",
                            "Access Token",
                            false,
                            AsdkDateUtils.currentAdjustedMillis()
                    );
                    builder.setLoginFailReason("code=" + response.getResponseCode() + "\nmsg=" + reason).build();
                } else {
                    TmoAnalytics.userLoginOutcome(
                            "Silent Login",
                            "Access Token",
                            true,
                            AsdkDateUtils.currentAdjustedMillis()
                    ).build();
                }

                // The flag is set on both outcomes, so a response without a token still marks the
                // silent login.
                RunTimeVariables.getInstance().setSilentLogin(true);
                String action = response.getAction();
                // A null or empty action sends the whole response on. A non-empty action is posted
                // on its own, and the response itself is not posted.
                if (action == null || TextUtils.isEmpty(action)) {
                    loginViewModel.accessTokenResponse.postValue(response);
                } else {
                    loginViewModel.actionResult.postValue(action);
                }
                return;
            }
            case 1: {
                Throwable error = (Throwable)event;
                loginViewModel.getClass();
                builder = TmoAnalytics.userLoginOutcome(
                        "Silent Login",
                        "Access Token",
                        false,
                        AsdkDateUtils.currentAdjustedMillis()
                );
                // The return value is not used; formatThrowable is called statically.
                ExceptionHandler.getInstance();
                builder.setLoginFailReason(ExceptionHandler.formatThrowable(error)).build();
                // The error goes to analytics first, and is then handed to observers through
                // errorEvent.
                loginViewModel.errorEvent.postValue(error);
                return;
            }
            case 2: {
                AuthCodeResponse response = (AuthCodeResponse)event;
                loginViewModel.getClass();
                // Same failure check as kind 0, applied to the auth code.
                if (response.getAuthCode() == null) {
                    String reason = "";
                    if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                        reason = response.getErrorDescription();
                    }

                    builder = TmoAnalytics.userLoginOutcome(
                            "Silent Login",
                            "Auth Code",
                            false,
                            AsdkDateUtils.currentAdjustedMillis()
                    );
                    builder.setLoginFailReason("code=" + response.getResponseCode() + "\nmsg=" + reason).build();
                } else {
                    TmoAnalytics.userLoginOutcome(
                            "Silent Login",
                            "Auth Code",
                            true,
                            AsdkDateUtils.currentAdjustedMillis()
                    ).build();
                }

                RunTimeVariables.getInstance().setSilentLogin(true);
                String action = response.getAction();
                if (action == null || TextUtils.isEmpty(action)) {
                    // The auth-code response goes to accessTokenResult, while kind 0 posts to
                    // accessTokenResponse.
                    loginViewModel.accessTokenResult.postValue(response);
                } else {
                    loginViewModel.actionResult.postValue(action);
                }
                return;
            }
            default: {
                // Reached for kind 3 and for any other unmatched value.
                Throwable error = (Throwable)event;
                loginViewModel.getClass();
                builder = TmoAnalytics.userLoginOutcome(
                        "Silent Login",
                        "Auth Code",
                        false,
                        AsdkDateUtils.currentAdjustedMillis()
                );
                ExceptionHandler.getInstance();
                builder.setLoginFailReason(ExceptionHandler.formatThrowable(error)).build();
                loginViewModel.errorEvent.postValue(error);
                return;
            }
        }
    }
}
