/*
 * Supplier that defers one of two LocalStore static calls until get runs. Mode 0 calls
 * LocalStore.h with the store, an ImmutableSortedMap and a TargetData. Any other mode calls
 * LocalStore.p with the store, a RemoteEvent and a SnapshotVersion, so payload and extra must
 * match the chosen mode.
 */
package app.callbacks;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.TargetData;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.remote.RemoteEvent;
import com.google.firebase.firestore.util.Supplier;

public final class LocalStoreSupplier2 implements Supplier {
    public final int mode;
    public final LocalStore store;
    public final Object payload;
    public final Object extra;

    public LocalStoreSupplier2(LocalStore store, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.store = store;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                return LocalStore.h(store, (ImmutableSortedMap) payload, (TargetData) extra);
            default:
                return LocalStore.p(store, (RemoteEvent) payload, (SnapshotVersion) extra);
        }
    }
}
