/*
 * Runnable with two jobs on a PersistentHitQueue, chosen by kind: kind 0 takes the entity at the
 * head of queue a and passes it to b.a along with an EventInvoker, and any other kind clears flag
 * e and then calls g.
 */
package app.callbacks;

import com.adobe.marketing.mobile.services.DataEntity;
import com.adobe.marketing.mobile.services.PersistentHitQueue;

public final class HitQueueRunnable implements Runnable {
    public final int kind;
    public final PersistentHitQueue queue;

    public HitQueueRunnable(PersistentHitQueue persistentHitQueue, int i) {
        this.kind = i;
        this.queue = persistentHitQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PersistentHitQueue persistentHitQueue = this.queue;
        switch (i) {
            case 0:
                DataEntity peek = persistentHitQueue.a.peek();
                // With nothing at the head, flag e is set false and nothing is handed to b.
                if (peek == null) {
                    persistentHitQueue.e.set(false);
                    return;
                } else {
                    persistentHitQueue.b.a(peek, new EventInvoker(16, persistentHitQueue, peek));
                    return;
                }
            default:
                // e is set false before g runs, so g starts with the flag already cleared.
                persistentHitQueue.e.set(false);
                persistentHitQueue.g();
                return;
        }
    }
}
