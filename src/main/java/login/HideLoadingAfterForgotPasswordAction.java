/*
 * Holds the view model and, whenever the reactive chain calls run, switches its loading indicator
 * off, touching no other state or result.
 */
package login;

import io.reactivex.functions.Action;

/**
 * Clears the loading state.
 */
public final class HideLoadingAfterForgotPasswordAction implements Action {
    public final LoginViewModel viewModel;

    public HideLoadingAfterForgotPasswordAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
