/*
 * Handles a failed access-token request in the forgot-password flow. It first records a failed
 * login outcome, using the throwable's raw message as the reason. It then routes the error to
 * either a user-facing message or the view model's errorEvent.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenForgotPasswordErrorHandler implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public AccessTokenForgotPasswordErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable t) {
        TmoAnalytics.userLoginOutcome("Login",
                "Access Token Forgot Password", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason(t.getMessage()).build();
        // A BAD_REQUEST ASDKException shows its own message through errorMessage. Any other error
        // goes to errorEvent, except one whose message equals the user-closed description (case
        // ignored) and which is neither an SDKIOException nor follows a close-icon click. That
        // case posts nothing.
        if (t instanceof ASDKException && ((ASDKException) t).getCode().equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
            viewModel.errorMessage.postValue(((ASDKException) t).getMessage());
        } else if (!ExceptionCode.USER_CLOSED_UI.getErrorDescription().equalsIgnoreCase(t.getMessage())
                || t instanceof SDKIOException
                || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            // Cleared here so a single close click is not counted again for the next error.
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorEvent.postValue(t);
        }
    }
}
