/*
 * Runnable that applies one of two static FirestoreClient operations to a stored client and query
 * listener. Mode 0 calls d and any other mode calls b. Both objects are fixed at construction, so
 * the task can be queued and run later on whichever executor receives it.
 */
package app.callbacks;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;

public final class QueryListenerTask implements Runnable {
    public final int mode;
    public final FirestoreClient client;
    public final QueryListener listener;

    public QueryListenerTask(FirestoreClient firestoreClient, QueryListener queryListener, int mode) {
        this.mode = mode;
        this.client = firestoreClient;
        this.listener = queryListener;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        QueryListener queryListener = this.listener;
        FirestoreClient firestoreClient = this.client;
        switch (mode) {
            case 0:
                FirestoreClient.d(firestoreClient, queryListener);
                return;
            default:
                FirestoreClient.b(firestoreClient, queryListener);
                return;
        }
    }
}
