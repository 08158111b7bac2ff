/*
 * Action that switches the view model's loading state off when run; nothing else is changed and no
 * result is posted.
 */
package login;

import io.reactivex.functions.Action;

public final class HideLoadingAfterAccessTokenErrorAction implements Action {
    public final LoginViewModel viewModel;

    public HideLoadingAfterAccessTokenErrorAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
