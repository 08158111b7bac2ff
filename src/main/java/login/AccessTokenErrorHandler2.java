/*
 * Handles a failed access-token request in the login flow. It switches loading off and records a
 * failed login outcome, using the formatted throwable as the reason. The error reaches errorEvent
 * only in the cases tested below.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorHandler2 implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public AccessTokenErrorHandler2(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable t) {
        viewModel.setLoading(false);
        TmoAnalytics.userLoginOutcome("Login", "Access Token", false, System.currentTimeMillis()).setLoginFailReason(ExceptionHandler.getInstance().formatThrowable(t)).build();
        // Only a message equal to the user-closed description (case ignored), an SDKIOException or
        // a prior close-icon click posts to errorEvent. Any other error ends after the analytics
        // event.
        if (ExceptionCode.USER_CLOSED_UI.getErrorDescription().equalsIgnoreCase(t.getMessage())
                || t instanceof SDKIOException
                || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            // Resetting the close-icon flag stops one click from matching a later failure.
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorEvent.postValue(t);
        }
    }
}
