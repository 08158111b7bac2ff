/*
 * RxJava completion action that turns the login view model's loading flag off when run; the mode
 * chosen at construction does not change the outcome, since both branches call setLoading(false).
 */
package app.callbacks;

import io.reactivex.functions.Action;

import login.LoginViewModel;

public final class ActionRunner implements Action {
    public final int mode;
    public final LoginViewModel listener;

    public ActionRunner(LoginViewModel listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> listener.setLoading(false);
            default -> listener.setLoading(false);
        }
    }
}
