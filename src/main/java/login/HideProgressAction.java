/*
 * RxJava action that turns the view model's loading state off whenever the stream invokes it.
 */
package login;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {

    public final LoginViewModel viewModel;

    public HideProgressAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.setLoading(false);
    }
}
