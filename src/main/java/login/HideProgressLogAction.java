/*
 * An RxJava Action that sets the view model's loading state to false and then writes a verbose log
 * line saying progress was hidden.
 */
package login;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Action;

public final class HideProgressLogAction implements Action {
    public final LoginViewModel controller;

    public HideProgressLogAction(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void run() {
        this.controller.setLoading(Boolean.valueOf(false));
        AsdkLog.v("basAuthCode: hide progress & analytics");
    }
}
