/*
 * Handles a failed auth-code login. A DAT token mismatch gets one retry with cleared DATs, counted
 * in the view model's shared errorCount. Sign-up, responseDataJSON and fallback-login errors
 * signal authCodeFailed, and all others go to errorEvent. Each call ends by recording a failed
 * Auth Code outcome.
 */
package login;

import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class AuthCodeErrorHandler implements Consumer<Throwable> {
    public final LoginViewModel viewModel;
    public final String userId;
    public final String password;
    public final Map oauthParams;

    public AuthCodeErrorHandler(final LoginViewModel viewModel, final String userId, String password,
                                Map oauthParams) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.password = password;
        this.oauthParams = oauthParams;
    }

    @Override
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        final String message = error.getMessage();
        if (error instanceof CustomException.DatTokenMisMatchException) {
            // Retry once with fresh DATs before falling back
            if (viewModel.errorCount == 0) {
                // First mismatch (count 0): DATs are cleared, login is retried with the same
                // credentials, and the count becomes 1. A second mismatch while the count is 1
                // posts authCodeFailed and resets the count to 0.
                DatUtils.clearAllDats(viewModel.context);
                viewModel.loginWithAuthCode(userId, password,oauthParams);
                viewModel.errorCount++;
            } else {
                viewModel.authCodeFailed.postValue(true);
                viewModel.errorCount = 0;
            }
        } else if (message != null && (message.equals("sign_up") || message.toUpperCase().contains("responseDataJSON".toUpperCase()))) {
            viewModel.authCodeFailed.postValue(true);
        } else if (error instanceof ServiceException.FallBackLoginException) {
            viewModel.authCodeFailed.postValue(true);
        } else {
            viewModel.errorEvent.postValue(error);
        }

        // Loading stays on only while a retry is pending, that is, a mismatch that just raised the
        // count to 1. The second mismatch has already reset the count, so it reaches this block.
        // Any other error type resets the count and clears loading.
        if (!(error instanceof CustomException.DatTokenMisMatchException) || viewModel.errorCount == 0) {
            viewModel.errorCount = 0;
            viewModel.setLoading(false);
        }

       TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, System.currentTimeMillis()).setLoginFailReason(ExceptionHandler.getInstance().formatThrowable(error)).build();
    }
}
