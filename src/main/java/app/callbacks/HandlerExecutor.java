/*
 * An Executor that posts each command to an Android Handler, so the command runs on that handler's
 * thread.
 */
package app.callbacks;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final int kind;

    public final Handler handler;

    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        // Every kind value, including values outside 0 to 2, takes the same post path.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                handler.post(command);
                break;
            default:
                handler.post(command);
                break;
        }
    }
}
