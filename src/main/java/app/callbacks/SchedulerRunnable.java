/*
 * Runnable that makes one static Firestore call on target, chosen by kind: 0 calls
 * IndexBackfiller.Scheduler.a, 1 calls LruGarbageCollector.GCScheduler.a, and any other value
 * calls SQLiteOverlayMigrationManager.c.
 */
package app.callbacks;

import com.google.firebase.firestore.local.IndexBackfiller;
import com.google.firebase.firestore.local.LruGarbageCollector;
import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager;

public final class SchedulerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * target must be the type that kind expects, or run throws ClassCastException.
     */
    public SchedulerRunnable(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                IndexBackfiller.Scheduler.a((IndexBackfiller.Scheduler) obj);
                return;
            case 1:
                LruGarbageCollector.GCScheduler.a((LruGarbageCollector.GCScheduler) obj);
                return;
            default:
                SQLiteOverlayMigrationManager.c((SQLiteOverlayMigrationManager) obj);
                return;
        }
    }
}
