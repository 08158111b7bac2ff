/*
 * Handles an error from biometric registration by stopping loading, re-reading the stored access
 * token, and posting one LiveData update chosen from the throwable's type, code and message. It
 * then logs a failed login outcome with the formatted throwable. If reading the token throws, that
 * exception goes to errorEvent and analytics, and the original throwable is not examined. Both
 * analytics events use Fingerprint_Registration when fingerprint auth is active and Face
 * Id_Registration otherwise.
 */
package login;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class BiometricRegistrationErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel controller;

    public BiometricRegistrationErrorConsumer(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void accept(Throwable t) {
        String fingerprintFlow = "Fingerprint_Registration";
        LoginViewModel viewModel = this.controller;
        viewModel.setLoading(Boolean.valueOf(false));
        MutableLiveData errorEvent = viewModel.errorEvent;
        Context context = viewModel.context;
        AccessToken accessToken;
        try {
            accessToken = viewModel.controller.getAccessToken(context);
        } catch (Exception e) {
            errorEvent.postValue(e);
            AnalyticsEventModelBuilder.Builder builder = TmoAnalytics.userLoginOutcome(!LoginViewModel.isFingerprintAuth() ? "Face Id_Registration"
                    : fingerprintFlow, "Access Token", false, AsdkDateUtils.currentAdjustedMillis());
            ExceptionHandler.getInstance();
            builder.setLoginFailReason(ExceptionHandler.formatThrowable(e)).build();
            return;
        }
        // The base response carries the stored token and an empty action list. The error branches
        // below set its message, and some of them post it to authCodeResponse.
        AccessTokenResponse accessTokenResponse = new AccessTokenResponse(accessToken, null, new ArrayList(), null);
        // A message containing CANCELED posts the token, with the session actions for
        // access_token, to accessTokenResponse. This is the field that a successful 200 response
        // uses in AccessTokenResultConsumer.
        if (t.getMessage() != null && t.getMessage().contains("CANCELED")) {
            AccessTokenResponse cancelledResponse = new AccessTokenResponse(accessToken, null, GenerateRemReport.getSessionActions("access_token"),
                    null);
            viewModel.accessTokenResponse.postValue(cancelledResponse);
        } else {
            boolean isDorroTro = t instanceof CustomException.DorroTroException;
            MutableLiveData errorMessage = viewModel.errorMessage;
            MutableLiveData authCodeResponse = viewModel.authCodeResponse;
            // String resource of the lockout message for face id; 2132023600 is the fingerprint one
            int faceIdLockoutString = 2132023599;
            // For a DorroTro exception with code 103, NO_MATCH is checked first, then
            // USER_LOCKOUT, and then the generic error post. A DorroTro exception with any other
            // code goes straight to the generic error post.
            if (isDorroTro) {
                if (((CustomException.DorroTroException) t).getCode().equals("103")) {
                    if (t.getMessage() != null && t.getMessage().contains("NO_MATCH")) {
                        AsdkLog.e("Got NO_MATCH, deregister:");
                        // NO_MATCH posts false to authCodeResult and does not set an error message
                        // or post the response.
                        viewModel.authCodeResult.postValue(Boolean.FALSE);
                    } else if (t.getMessage() != null && t.getMessage().contains("USER_LOCKOUT")) {
                        accessTokenResponse.setErrorMessage(t.getMessage());
                        // A lockout posts a localized string, not the response. The
                        // setErrorMessage call above changes only the local object, which this
                        // branch never posts.
                        errorMessage.postValue(context.getString(!BasUtils.getBiometryTypesString().equals(BasUtils.BiometryType.FaceId.toString()) ? 2132023600 : faceIdLockoutString));
                    } else {
                        accessTokenResponse.setErrorMessage(t.getMessage());
                        authCodeResponse.postValue(accessTokenResponse);
                    }
                } else {
                    accessTokenResponse.setErrorMessage(t.getMessage());
                    authCodeResponse.postValue(accessTokenResponse);
                }
            } else if (t.getMessage() != null && t.getMessage().contains("USER_LOCKOUT")) {
                accessTokenResponse.setErrorMessage(t.getMessage());
                errorMessage.postValue(context.getString(!BasUtils.getBiometryTypesString().equals(BasUtils.BiometryType.FaceId.toString()) ? 2132023600 : faceIdLockoutString));
            } else if (t instanceof SDKIOException) {
                errorEvent.postValue(t);
            } else {
                accessTokenResponse.setErrorMessage(t.getMessage());
                authCodeResponse.postValue(accessTokenResponse);
            }
        }
        AnalyticsEventModelBuilder.Builder builder = TmoAnalytics.userLoginOutcome(!LoginViewModel.isFingerprintAuth() ? "Face Id_Registration" : fingerprintFlow,
                "Access Token", false, AsdkDateUtils.currentAdjustedMillis());
        ExceptionHandler.getInstance();
        builder.setLoginFailReason(ExceptionHandler.formatThrowable(t)).build();
    }
}
