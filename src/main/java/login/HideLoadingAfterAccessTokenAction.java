/*
 * Action that switches the view model's loading state off when the reactive chain runs it; it
 * posts no result and touches no other state.
 */
package login;

import io.reactivex.functions.Action;

public final class HideLoadingAfterAccessTokenAction implements Action {
    public final LoginViewModel viewModel;

    public HideLoadingAfterAccessTokenAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
