/*
 * Rx Action that does nothing when run; the kind argument is accepted and ignored.
 */
package app.callbacks;

import io.reactivex.rxjava3.functions.Action;

public final class NoOpAction implements Action {
    public NoOpAction(int kind) {
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
    }
}
