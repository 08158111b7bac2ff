/*
 * Handles a failed forgot-password auth-code request. It records a failed login outcome using the
 * throwable's raw message as the reason. It then decides whether the user sees the server's
 * message directly, a general error event, or nothing at all.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

/**
 * Handles errors from the forgot password auth code flow.
 */
public final class ForgotPasswordAuthErrorHandler implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public ForgotPasswordAuthErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable t) {
        TmoAnalytics.userLoginOutcome("Login",
                "Auth Code Forgot Password", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason(t.getMessage()).build();
        // A BAD_REQUEST ASDKException posts its message to errorMessage. Otherwise errorEvent is
        // posted, except when the message equals the user-closed description (case ignored) with
        // neither an SDKIOException nor a close-icon click. That exception posts nothing.
        if (t instanceof ASDKException && ((ASDKException) t).getCode().equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
            viewModel.errorMessage.postValue(((ASDKException) t).getMessage());
        } else if (!ExceptionCode.USER_CLOSED_UI.getErrorDescription().equalsIgnoreCase(t.getMessage())
                || t instanceof SDKIOException
                || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            // Resetting the flag keeps one close click from affecting a later error.
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorEvent.postValue(t);
        }
    }
}
