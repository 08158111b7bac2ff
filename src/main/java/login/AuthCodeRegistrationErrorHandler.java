/*
 * Turns a failed biometric registration into view-model results. It first fetches the stored auth
 * code from the controller. If that fetch throws, the fetch error is posted and reported and the
 * handler stops. Otherwise the original error is sorted by message and type into one of several
 * live results, and a failed registration outcome is recorded.
 */
package login;

import android.content.Context;

import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Handles errors from the registration flow.
 */
public final class AuthCodeRegistrationErrorHandler implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public AuthCodeRegistrationErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        // Cleared first so loading is off on every path, including the early return below.
        viewModel.setLoading(false);
        Context c = viewModel.context;
        AuthCode code;
        try {
            code = viewModel.controller.getAuthCode(c);
        } catch (Exception e) {
            viewModel.errorEvent.postValue(e);
            // The outcome is labelled Fingerprint_Registration when isFingerprintAuth is true,
            // otherwise Face Id_Registration; the fetch error, not the original one, supplies the
            // reason.
            TmoAnalytics.userLoginOutcome(
                    LoginViewModel.isFingerprintAuth() ? "Fingerprint_Registration"
                            : "Face Id_Registration",
                    "Auth Code", false, AsdkDateUtils.currentAdjustedMillis())
                    .setLoginFailReason(ExceptionHandler.getInstance().formatThrowable(e)).build();
            // Returning skips everything below, so the original error is neither posted nor
            // reported.
            return;
        }
        // Begins with an empty session-action list. The cancel branch replaces it with one
        // carrying the auth_code session actions, and other branches only add an error message.
        AuthCodeResponse authCodeResponse = new AuthCodeResponse(code, new ArrayList(), null);
        // CANCELED is checked before the error type. A cancelled DorroTro error is therefore passed
        // on as an auth code result with the session actions, not treated as a DorroTro failure.
        if (error.getMessage() != null && error.getMessage().contains("CANCELED")) {
            authCodeResponse = new AuthCodeResponse(code, GenerateRemReport.getSessionActions("auth_code"), null);
            viewModel.accessTokenResult.postValue(authCodeResponse);
        } else if (error instanceof CustomException.DorroTroException) {
            // For code 103, NO_MATCH emits false on authCodeResult and USER_LOCKOUT shows the
            // lockout label. Every other DorroTro error goes to userInfoResult with its message.
            if (((CustomException.DorroTroException) error).getCode().equals("103") &&
                    error.getMessage() != null && error.getMessage().contains("NO_MATCH")) {
                AsdkLog.e("Got NO_MATCH, deregister:");
                viewModel.authCodeResult.postValue(false);
            } else if (((CustomException.DorroTroException) error).getCode().equals("103")
                    && error.getMessage() != null && error.getMessage().contains("USER_LOCKOUT")) {
                authCodeResponse.setErrorMessage(error.getMessage());
                // The abbreviated lockout label is chosen when the biometry type string equals
                // FaceId; any other type gets the full label.
                String messageInfo = BasUtils.getBiometryTypesString().equals(BasUtils.BiometryType.FaceId.toString())
                        ? viewModel.context.getString(R.string.account_locked_label_abbrev)
                        : viewModel.context.getString(R.string.account_locked_label);
                viewModel.errorMessage.postValue(messageInfo);
            } else {
                authCodeResponse.setErrorMessage(error.getMessage());
                viewModel.userInfoResult.postValue(authCodeResponse);
            }
        } else if (error.getMessage() != null && error.getMessage().contains("USER_LOCKOUT")) {
            // A lockout message on a non-DorroTro error gets the same label choice as DorroTro
            // code 103.
            authCodeResponse.setErrorMessage(error.getMessage());
            String messageInfo = BasUtils.getBiometryTypesString().equals(BasUtils.BiometryType.FaceId.toString())
                    ? viewModel.context.getString(R.string.account_locked_label_abbrev)
                    : viewModel.context.getString(R.string.account_locked_label);
            viewModel.errorMessage.postValue(messageInfo);
        } else if (error instanceof SDKIOException) {
            // IO failures go to errorEvent instead of being wrapped in a response.
            viewModel.errorEvent.postValue(error);
        } else {
            // Any remaining error becomes a response carrying the stored code and the error's
            // message, posted to userInfoResult.
            authCodeResponse.setErrorMessage(error.getMessage());
            viewModel.userInfoResult.postValue(authCodeResponse);
        }
        // Unlike the fetch-failure report, the reason here is the raw getMessage, which can be
        // null.
        TmoAnalytics.userLoginOutcome(
                LoginViewModel.isFingerprintAuth() ? "Fingerprint_Registration"
                        : "Face Id_Registration",
                "Auth Code", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason(error.getMessage()).build();
    }
}
