/*
 * Runnable that runs one of four static FirestoreClient methods on the stored client, chosen by
 * kind: 0 runs k, 1 runs c, 2 runs v, and any other value runs t.
 */
package app.callbacks;

import com.google.firebase.firestore.core.FirestoreClient;

public final class FirestoreTaskRunnable implements Runnable {
    public final int kind;
    public final FirestoreClient client;

    public FirestoreTaskRunnable(FirestoreClient firestoreClient, int id) {
        this.kind = id;
        this.client = firestoreClient;
    }

    @Override
    public final void run() {
        int i = this.kind;
        FirestoreClient firestoreClient = this.client;
        switch (i) {
            case 0:
                FirestoreClient.k(firestoreClient);
                return;
            case 1:
                FirestoreClient.c(firestoreClient);
                return;
            case 2:
                FirestoreClient.v(firestoreClient);
                return;
            // Every unlisted kind, negatives included, ends up here.
            default:
                FirestoreClient.t(firestoreClient);
                return;
        }
    }
}
