/*
 * RxJava error callback for the auth-code sign-up flow. It records a failed login outcome with the
 * error message as the reason, then posts the error unless the user closed the UI. It does not
 * change the loading state.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class SignUpErrorConsumer implements Consumer<Throwable> {

    public final LoginViewModel viewModel;

    public SignUpErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable error) {
        TmoAnalytics.userLoginOutcome("Login", "Auth Code Sign Up",
                false, AsdkDateUtils.currentAdjustedMillis())
                .setLoginFailReason(error.getMessage()).build();

        // Because && binds tighter than ||, a null message fails the first test. Such an error is
        // then posted only if it is an SDKIOException or the close icon was clicked.
        if (error.getMessage() != null &&
                !error.getMessage()
                .equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.getErrorDescription())
                   || error instanceof SDKIOException
                   || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorEvent.postValue(error);
        }

    }
}
