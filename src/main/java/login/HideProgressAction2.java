/*
 * An RxJava Action that sets the view model's loading state to false each time it runs.
 */
package login;

import io.reactivex.functions.Action;

public final class HideProgressAction2 implements Action {
    public final LoginViewModel controller;

    public HideProgressAction2(LoginViewModel viewModel) {
        this.controller = viewModel;
    }

    public final void run() {
        this.controller.setLoading(false);
    }
}
