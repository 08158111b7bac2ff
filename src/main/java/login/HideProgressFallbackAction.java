/*
 * An RxJava Action whose run sets the view model's loading state to false; it holds no other
 * state.
 */
package login;

import io.reactivex.functions.Action;

public final class HideProgressFallbackAction implements Action {
    public final LoginViewModel controller;

    public HideProgressFallbackAction(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void run() {
        this.controller.setLoading(false);
    }
}
