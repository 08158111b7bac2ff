/*
 * Applies one argument to a LocalStore through one of two static LocalStore methods, chosen by
 * variant.
 */
package app.callbacks;

import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.local.LocalStore;
import com.google.protobuf.ByteString;

public final class LocalStoreTask implements Runnable {
    public final Object argument;
    public final LocalStore localStore;
    /**
     * 0 treats the argument as BundleMetadata and calls b; any other value treats it as a
     * ByteString and calls g.
     */
    public final int variant;

    public LocalStoreTask(LocalStore localStore, Object obj, int i) {
        this.variant = i;
        this.localStore = localStore;
        this.argument = obj;
    }

    @Override
    public final void run() {
        Object obj = this.argument;
        LocalStore localStore = this.localStore;
        // A mismatch between variant and argument type surfaces as a ClassCastException when run
        // is called, not at construction.
        switch (this.variant) {
            case 0:
                LocalStore.b(localStore, (BundleMetadata) obj);
                return;
            default:
                LocalStore.g(localStore, (ByteString) obj);
                return;
        }
    }
}
