/*
 * Runs one static TransportManager method on the captured manager, b when kind is 0 and d for
 * every other value, so that the call can be posted to an executor.
 */
package app.callbacks;

import com.google.firebase.perf.transport.TransportManager;

public final class TransportManagerRunnable implements Runnable {
    public final int kind;
    public final TransportManager manager;
    public TransportManagerRunnable(TransportManager transportManager,int i) {this.kind=i; this.manager=transportManager;}

    @Override
    public final void run() {
        if (kind == 0) {
            TransportManager.b(manager);
        } else {
            TransportManager.d(manager);
        }
    }
}
