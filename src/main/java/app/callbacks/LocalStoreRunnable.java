/*
 * Lets one of three static LocalStore operations run on a captured store from whatever executor
 * runs this Runnable: kind 0 calls LocalStore.d, kind 1 calls LocalStore.c and any other kind
 * calls LocalStore.a.
 */
package app.callbacks;

import com.google.firebase.firestore.local.LocalStore;

public final class LocalStoreRunnable implements Runnable {
    public final int kind;
    public final LocalStore store;
    public LocalStoreRunnable(LocalStore localStore,int i) {this.kind=i;this.store=localStore;}

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocalStore.d(store);
                return;
            case 1:
                LocalStore.c(store);
                return;
            default:
                LocalStore.a(store);
                return;
        }
    }
}
