/*
 * Wraps a heartbeat controller as a Callable so it can be submitted to an executor, with kind
 * fixed at construction. Kind 0 returns DefaultHeartBeatController.b for the controller, and any
 * other kind returns a.
 */
package app.callbacks;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatCallable implements Callable {

    public final DefaultHeartBeatController controller;

    public final int kind;

    public HeartBeatCallable(DefaultHeartBeatController defaultHeartBeatController, int kind) {
        this.kind = kind;
        controller = defaultHeartBeatController;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        DefaultHeartBeatController controller = this.controller;
        switch (kind) {
            case 0:
                return DefaultHeartBeatController.b(controller);
            default:
                return DefaultHeartBeatController.a(controller);
        }
    }
}
