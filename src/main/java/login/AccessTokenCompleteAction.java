/*
 * Completion step for the access-token password login chain: when the chain completes normally, it
 * switches the view model's loading state off.
 */
package login;

import io.reactivex.functions.Action;

public final class AccessTokenCompleteAction implements Action {
    public final LoginViewModel viewModel;

    public AccessTokenCompleteAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * It is attached with doOnComplete, so it does not run when the chain ends in an error.
     */
    @Override
    public final void run() {
        viewModel.setLoading(false);
    }
}
