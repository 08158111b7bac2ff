/*
 * Always logs a failed login outcome with the throwable's message as the reason, then decides
 * whether to forward the throwable to the view model's errorEvent.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import io.reactivex.functions.Consumer;

public final class LoginErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel controller;

    public LoginErrorConsumer(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void accept(Throwable it) {
        TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason(it.getMessage()).build();
        // The throwable is forwarded if its message is non-null and is not the user-closed-UI
        // description, if it is an SDKIOException, or if the web-flow close icon flag is set. For
        // example, a plain user-closed message with the flag unset is dropped. The flag is cleared
        // before posting.
        if ((it.getMessage() != null && !it.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.getErrorDescription())) || it instanceof SDKIOException || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            this.controller.errorEvent.postValue(it);
        }
    }
}
