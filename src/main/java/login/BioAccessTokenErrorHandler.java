package login;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.controller.NalController;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class BioAccessTokenErrorHandler implements Consumer<Throwable> {

    public final LoginViewModel viewModel;

    public BioAccessTokenErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable error) {
        AsdkLog.v(ExceptionMessageFormatter.appendMessage(error,
                new StringBuilder("basAuthAccessToken: error: ")));

        String spanID = LoginViewModel.isFingerprintAuth() ? "Fingerprint_Authentication" : "Face Id_Authentication";

        // The failed outcome is recorded for every error, before the branches below choose a
        // reaction.
        AnalyticsEventModelBuilder.Builder builder = TmoAnalytics.userLoginOutcome(spanID, "Access Token", false,
                AsdkDateUtils.currentAdjustedMillis());
        ExceptionHandler.getInstance();
        builder.setLoginFailReason(ExceptionHandler.formatThrowable(error)).build();

        // A server action error carries the action in its message, so it goes to actionResult
        // rather than an error display.
        if (error instanceof ServiceException.ServerActionsException) {
            AsdkLog.v("basAuthAccessToken: error with actions, launching... WEB_ACTION");
            viewModel.actionResult.postValue(error.getMessage());
        } else {
            boolean isDorroTroException = error instanceof CustomException.DorroTroException;
            if (isDorroTroException) {
                String message = error.getMessage();
                NalController controller = viewModel.controller;
                // DorroTro errors the controller reports as enrolled, or whose message contains
                // NO_MATCH, end here. The message checks below are then skipped.
                if (controller.isEnrolled(message)
                        || error.getMessage() != null && error.getMessage().contains("NO_MATCH")) {
                    AsdkLog.v("basAuthAccessToken: error from NOK NOK, error contains deregister action");
                    // isAuthInProgress takes the result of a second isEnrolled call on the same
                    // message.
                    boolean isEnrolled = viewModel.isAuthInProgress = controller.isEnrolled(error.getMessage());
                    viewModel.authCodeResult.postValue(isEnrolled);
                    return;
                }
            }

            // The checks run in order: USER_LOCKOUT first, then "no lock", then "locked". Matching
            // is case-sensitive, and CANCELED applies only to DorroTro errors.
            String errorText = error.getMessage() != null ? error.getMessage() : "";
            boolean lockedOut = errorText.contains("USER_LOCKOUT");
            Context context = viewModel.context;
            MutableLiveData errorMessage = viewModel.errorMessage;
            if (lockedOut) {
                // Lockout text depends on whether the device uses face or fingerprint biometrics
                errorMessage.postValue(context.getString(BasUtils.getBiometryTypesString()
                        .equals(BasUtils.BiometryType.FaceId.toString()) ? 2132023599 : 2132023600));
            } else if (errorText.contains("no lock")) {
                errorMessage.postValue(context.getString(2132023590));
            } else if (errorText.contains("locked")) {
                // A message containing "locked" is shown as it stands.
                errorMessage.postValue(error.getMessage());
            } else if (isDorroTroException && errorText.contains("CANCELED")) {
                // A cancelled DorroTro error goes to logoutState, not errorEvent.
                viewModel.logoutState.postValue(error);
            } else {
                viewModel.errorEvent.postValue(error);
            }
        }
    }
}
