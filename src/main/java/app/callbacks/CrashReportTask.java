/*
 * Packs four values into shared untyped fields. Each callback casts those fields back to the types
 * its own constructor stored, then forwards them with the timestamp to a single static call.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

// Serves either the uploader critical section or the native component deferred handler,
// depending on which constructor filled the fields.
public final class CrashReportTask implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    public final Object operand;
    public final Object source;
    public final Object context;
    public final long timestamp;


    public CrashReportTask(String operand, String source, long timestamp, StaticSessionData context) {
        this.operand = operand;
        this.source = source;
        this.timestamp = timestamp;
        this.context = context;
    }

    /**
     * This constructor feeds execute(), and the String-based one feeds handle(). Calling the other
     * method on an object built this way fails its casts with a ClassCastException.
     */
    public CrashReportTask(Uploader operand, Iterable source, TransportContext context, long timestamp) {
        this.operand = operand;
        this.source = source;
        this.context = context;
        this.timestamp =  timestamp;
    }

    @Override
    public final Object execute() {
        return Uploader.e((Uploader) operand,(Iterable) source,(TransportContext) context,timestamp);
    }

    @Override //DeferredHandler
    public final void handle(Provider provider) {
        // The provider delivered by the deferred goes along as the last argument.
        CrashlyticsNativeComponentDeferredProxy.b((String) operand,(String) source,timestamp,(StaticSessionData) context,provider);
    }

}
