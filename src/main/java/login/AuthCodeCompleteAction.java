/*
 * Completion step for the auth-code password login chain: when the chain completes normally (not
 * on error), it switches the view model's loading state off.
 */
package login;

import io.reactivex.functions.Action;

public final class AuthCodeCompleteAction implements Action {
    public final LoginViewModel viewModel;

    public AuthCodeCompleteAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.setLoading(false);
    }
}
