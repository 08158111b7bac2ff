/*
 * Defers one of two static LocalStore operations on a stored list until run is called.
 */
package app.callbacks;

import com.google.firebase.firestore.local.LocalStore;

import java.util.List;

public final class LocalStoreRunnable2 implements Runnable {
    public final int type;
    public final LocalStore store;
    public final List items;

    public LocalStoreRunnable2(LocalStore localStore, List list, int i) {
        this.type = i;
        this.store = localStore;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = this.type;
        List list = this.items;
        LocalStore localStore = this.store;
        // Type 0 calls LocalStore.r with the store and list; every other type calls LocalStore.n
        // with the same arguments.
        switch (i) {
            case 0:
                LocalStore.r(localStore, list);
                return;
            default:
                LocalStore.n(localStore, list);
                return;
        }
    }
}
