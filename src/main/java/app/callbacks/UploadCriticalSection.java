/*
 * Wraps one of two Uploader steps for a given transport context as a SynchronizationGuard critical
 * section so it can be run through the guard; kind 0 runs Uploader.b and any other kind runs
 * Uploader.d.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {

   public final int kind;
   public final Uploader uploader;
   public final TransportContext transportContext;

   public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
      this.kind = i;
      this.uploader = uploader;
      this.transportContext = transportContext;
   }

   /**
    * Returns the chosen Uploader method's result unchanged to the guard, which hands it back to
    * the caller.
    */
   @Override
   public final Object execute() {
      switch (this.kind) {
         case 0:
         return Uploader.b(this.uploader, this.transportContext);
         default:
         return Uploader.d(this.uploader, this.transportContext);
      }
   }
}
