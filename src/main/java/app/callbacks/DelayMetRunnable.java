/*
 * Runs one of two steps for a DelayMetCommandHandler, chosen by kind. Kinds 0 to 2 all call the
 * static DelayMetCommandHandler.b on the handler. Any other kind handles the case where all
 * constraints are met, and uses the handler's h field as a started flag that persists across runs.
 */
package app.callbacks;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer;

public final class DelayMetRunnable implements Runnable {

    public final int kind;

    public final DelayMetCommandHandler handler;

    public DelayMetRunnable(DelayMetCommandHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        DelayMetCommandHandler commandHandler = handler;
        switch (kind) {
            case 0:
            case 1:
            case 2:
                DelayMetCommandHandler.b(commandHandler);
                break;
            default:
                // Start the work once and arm a 10-minute timer for it
                if (commandHandler.h == 0) {
                    // h is set from 0 to 1 before anything else, so a second run on the same
                    // handler only logs that the work has already started.
                    commandHandler.h = 1;
                    Logger.e().a(DelayMetCommandHandler.n, "onAllConstraintsMet for " + commandHandler.d);
                    // When this call on the handler's e.e returns false, no timer is armed and the
                    // handler's d() is called instead.
                    if (commandHandler.e.e.h(commandHandler.m, null)) {
                        WorkTimer workTimer = commandHandler.e.d;
                        WorkGenerationalId workGenerationalId = commandHandler.d;
                        // Both map entries and the scheduling happen while holding workTimer.d, so
                        // other code that locks that object sees them as a single step.
                        synchronized (workTimer.d) {
                            Logger.e().a(WorkTimer.e, "Starting timer for " + workGenerationalId);
                            workTimer.a(workGenerationalId);
                            WorkTimer.WorkTimerRunnable workTimerRunnable = new WorkTimer.WorkTimerRunnable(workTimer, workGenerationalId);
                            workTimer.b.put(workGenerationalId, workTimerRunnable);
                            workTimer.c.put(workGenerationalId, commandHandler);
                            workTimer.a.b(workTimerRunnable, 600000L);
                        }
                    } else {
                        commandHandler.d();
                    }
                } else {
                    Logger.e().a(DelayMetCommandHandler.n, "Already started work for " + commandHandler.d);
                }
                break;
        }
    }
}
