/*
 * RxJava error callback for login that posts the error to viewModel.errorEvent unless the user
 * simply closed the UI, and clears loading on every call.
 */
package login;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import io.reactivex.functions.Consumer;

public final class LoginErrorHandler implements Consumer<Throwable> {

    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable it) {
        // A user-closed error is still posted if it is an SDKIOException or the web-flow close
        // icon was clicked. A null message counts as not user-closed. The click flag is reset
        // whenever an error is posted.
        if (!ExceptionCode.USER_CLOSED_UI.getErrorDescription().equalsIgnoreCase(it.getMessage())
            || it instanceof SDKIOException
            || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
            viewModel.errorEvent.postValue(it);
        }

        viewModel.setLoading(false);
    }
}
