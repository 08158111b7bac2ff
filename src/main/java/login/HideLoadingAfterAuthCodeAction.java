/*
 * Holds the view model and, whenever the reactive chain calls run, turns its loading indicator
 * off; no other state changes.
 */
package login;

import io.reactivex.functions.Action;

/**
 * Clears the loading state.
 */
public final class HideLoadingAfterAuthCodeAction implements Action {
    public final LoginViewModel viewModel;

    public HideLoadingAfterAuthCodeAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
