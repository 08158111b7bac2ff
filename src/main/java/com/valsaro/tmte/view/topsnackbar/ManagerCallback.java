/*
 * Relays SnackbarManager calls onto TopSnackbar's main-looper handler: show posts message 0, and
 * dismiss posts message 1 with the event in arg1, each carrying the snackbar field as obj.
 */
package com.valsaro.tmte.view.topsnackbar;

/**
 * Forwards show and dismiss requests to {@link TopSnackbar#handler}.
 */
class ManagerCallback implements SnackbarManager.Callback {
    TopSnackbar snackbar;

    @Override
    public void show() {
        TopSnackbar.handler.sendMessage(TopSnackbar.handler.obtainMessage(0, snackbar));
    }

    @Override
    public void dismiss(int event) {
        TopSnackbar.handler.sendMessage(TopSnackbar.handler
                .obtainMessage(1, event, 0, snackbar));
    }
}
