/*
 * RxJava action that turns loading off and then writes a verbose log line. The log text mentions
 * analytics, but this action sends no analytics event.
 */
package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Action;

public final class ProgressHideLogAction implements Action {

    public final LoginViewModel viewModel;

    public ProgressHideLogAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.setLoading(false);
        AsdkLog.v("basAuthAccessToken: hide progress & analytics");
    }
}
