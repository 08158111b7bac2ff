/*
 * Bridges an Airship ResultCallback to an androidx Consumer and forwards each result unchanged.
 */
package app.callbacks;

import androidx.core.util.Consumer;

import com.urbanairship.ResultCallback;
import com.urbanairship.permission.PermissionRequestResult;
import com.urbanairship.permission.PermissionStatus;

public final class PermissionResultAdapter implements ResultCallback {
    public final int kind;
    public final Consumer consumer;

    public PermissionResultAdapter(int kind, Consumer consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public final void onResult(Object obj) {
        Object obj2;
        int i = this.kind;
        Consumer consumer = this.consumer;
        // Kind only decides the cast: 0 expects a PermissionStatus, and any other value expects a
        // PermissionRequestResult. An object of the wrong type throws a ClassCastException before
        // the consumer is called.
        switch (i) {
            case 0:
                obj2 = (PermissionStatus) obj;
                break;
            default:
                obj2 = (PermissionRequestResult) obj;
                break;
        }
        consumer.accept(obj2);
    }
}
