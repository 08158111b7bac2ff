/*
 * Closes the socket for the account's connection url when it is open, closing or connecting, and
 * otherwise calls b.a() right away. execute records a start time in AmsConnectionAnalytics.u, gets
 * the url from the AccountsController using field a, and reads that url's state from the shared
 * SocketManager. For the three live states it passes the url to SocketManager.e with a callback
 * that calls b.a() on both success and error. It then disconnects any SocketHandler registered for
 * that url while holding the manager's b lock.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketHandler;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import app.callbacks.DatHelpers;

public class CloseConnectionTask extends BaseAmsAccountConnectionTask {

    public final AccountsController accountsController;

    public CloseConnectionTask(AccountsController controller) {
        accountsController = controller;
    }

    @Override
    public final String a() { return "CloseConnectionTask"; }

    @Override
    public final void execute() {
        LPLog.b("CloseConnectionTask", "Running close socket task...");
        AmsConnectionAnalytics.u = System.currentTimeMillis();

        // The state lookup, the close call and the handler lookup below all use this url.
        final String url = accountsController.d(a);
        final SocketState state = SocketManager.a().c(url);

        LPLog.j("CloseConnectionTask", "Current socket state: " + state);

        // Any other state, including an already closed socket, skips the close and the disconnect.
        switch (state) {
            case OPEN:
            case CLOSING:
            case CONNECTING:

                // Success and error both call b.a(), so a failed close is reported the same way as
                // a successful one.
                SocketManager.a()
                    .e(url, new ICallback<Void, Exception>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            b.a();
                        }

                        @Override
                        public void onError(Exception e) {
                            b.a();
                        }
                });
                // Disconnect the socket handler registered for this connection url, if any
                SocketManager socketManager = SocketManager.a();
                DatHelpers.logConcatenated("disconnect ", url, "SocketManager");
                // The handler map d is read while socketManager.b is held, and e() is also called
                // under that lock. A null entry means no handler is registered, so nothing is
                // disconnected.
                synchronized (socketManager.b) {
                    SocketHandler socketHandler = (SocketHandler) socketManager.d.get(url);
                    if (socketHandler != null) {
                        socketHandler.e();
                    }
                }
                break;
            default:
                b.a();
                break;
        }
    }
}
