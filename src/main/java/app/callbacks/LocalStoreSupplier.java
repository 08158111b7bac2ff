/*
 * Guava supplier that defers reading a per-user component from a Firestore LocalStore until get is
 * called: kind 0 yields the index manager for the current user, any other kind the local documents
 * view.
 */
package app.callbacks;

import com.google.common.base.Supplier;
import com.google.firebase.firestore.local.LocalStore;

public final class LocalStoreSupplier implements Supplier {
    public final int kind;
    public final LocalStore localStore;

    public LocalStoreSupplier(LocalStore localStore, int i) {
        this.kind = i;
        this.localStore = localStore;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.localStore.getIndexManagerForCurrentUser();
            default:
                return this.localStore.getLocalDocumentsForCurrentUser();
        }
    }
}
