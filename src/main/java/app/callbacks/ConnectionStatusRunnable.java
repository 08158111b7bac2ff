/*
 * Posts stage changes to a ConnectionStatusController whose field b acts as a stage counter: mode
 * 0 moves it from 1 to 2, mode 1 from 2 to 3, and any other mode hides the view.
 */
package app.callbacks;

import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController;

public final class ConnectionStatusRunnable implements Runnable {
    public final int mode;
    public final ConnectionStatusController controller;

    public ConnectionStatusRunnable(ConnectionStatusController connectionStatusController, int i) {
        this.mode = i;
        this.controller = connectionStatusController;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ConnectionStatusController connectionStatusController = this.controller;
        switch (mode) {
            case 0:
                // Only advances from stage 1, so a stale or repeated post does nothing.
                if (connectionStatusController.b == 1) {
                    connectionStatusController.b = 2;
                    connectionStatusController.c();
                    connectionStatusController.h();
                    return;
                }
                return;
            case 1:
                // Likewise guarded, so stage 3 is reached only after stage 2.
                if (connectionStatusController.b == 2) {
                    connectionStatusController.b = 3;
                    connectionStatusController.c();
                    return;
                }
                return;
            default:
                // 8 is View.GONE, which also frees the view's layout space.
                connectionStatusController.setVisibility(8);
                return;
        }
    }
}
