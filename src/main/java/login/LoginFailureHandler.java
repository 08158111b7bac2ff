/*
 * RxJava error callback with the same logic as LoginErrorHandler: report the error unless it is a
 * plain user close, then turn loading off.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import io.reactivex.functions.Consumer;

public final class LoginFailureHandler implements Consumer<Throwable> {

    public final LoginViewModel viewModel;

    public LoginFailureHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable it) {
        // Example: an error whose message matches USER_CLOSED_UI's description in any letter case,
        // that is not an SDKIOException and comes with no close-icon click, is dropped silently.
        // Any other error is posted and the click flag is cleared.
        if (!ExceptionCode.USER_CLOSED_UI.getErrorDescription().equalsIgnoreCase(it.getMessage())
                || it instanceof SDKIOException
                || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorEvent.postValue(it);
        }

        viewModel.setLoading(false);
    }
}
