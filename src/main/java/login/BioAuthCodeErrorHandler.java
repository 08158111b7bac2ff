package login;

import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

/**
 * This class handles errors from the auth code flow.
 */
public final class BioAuthCodeErrorHandler implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public BioAuthCodeErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Logs and records the failure first, then routes to exactly one outlet. Branch order matters,
     * because later checks match message substrings that an earlier, more specific type may also
     * carry.
     */
    @Override
    public void accept(Throwable t) {
        AsdkLog.v(ExceptionMessageFormatter.format(t, new StringBuilder("basAuthCode: error: ")));
        String loginMethod = LoginViewModel.isFingerprintAuth() ?
                "Fingerprint_Authentication" : "Face Id_Authentication";
        TmoAnalytics.userLoginOutcome(loginMethod, "Auth Code",
                false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason(ExceptionHandler.getInstance().formatThrowable(t)).build();
        if (t instanceof ServiceException.ServerActionsException) {
            AsdkLog.v("basAuthCode: error with actions, launching... WEB_ACTION");
            viewModel.actionResult.postValue(t.getMessage());
        } else if (t instanceof CustomException.DorroTroException && (viewModel.controller.isEnrolled(t.getMessage()) ||
                (t.getMessage() != null && t.getMessage().contains("NO_MATCH")))) {
            AsdkLog.v("basAuthCode: error from NOK NOK, error contains deregister action");
            // isEnrolled is asked again here. An error matched only through NO_MATCH therefore
            // emits false.
            viewModel.isAuthInProgress = viewModel.controller.isEnrolled(t.getMessage());
            viewModel.authCodeResult.postValue(viewModel.isAuthInProgress);
        } else if (t.getMessage() != null && t.getMessage().contains("USER_LOCKOUT")) {
            // Face Id gets the abbreviated lockout label; every other biometric type gets the full
            // one.
            String messageInfo = BasUtils.getBiometryTypesString().equals(BasUtils.BiometryType.FaceId.toString())
                    ? viewModel.context.getString(R.string.account_locked_label_abbrev)
                    : viewModel.context.getString(R.string.account_locked_label);
            viewModel.errorMessage.postValue(messageInfo);
        } else if (t.getMessage() != null && t.getMessage().contains("no lock")) {
            viewModel.errorMessage.postValue(viewModel.context.getString(R.string.no_lock_screen_set));
        } else if (t instanceof CustomException.DorroTroException && t.getMessage() != null && t.getMessage().contains("CANCELED")) {
            viewModel.logoutState.postValue(t);
        } else {
            viewModel.errorEvent.postValue(t);
        }
    }
}
