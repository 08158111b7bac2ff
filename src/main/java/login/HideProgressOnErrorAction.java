/*
 * RxJava action with the same effect as HideProgressAction: it only sets the view model's loading
 * state to false.
 */
package login;

import io.reactivex.functions.Action;

public final class HideProgressOnErrorAction implements Action {

    public final LoginViewModel viewModel;

    public HideProgressOnErrorAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.setLoading(false);
    }
}
