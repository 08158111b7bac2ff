/*
 * Wraps one call on a network-log handler as a Runnable so it can be scheduled: kind 0 runs c, 1
 * runs g, 2 runs d, and any other kind runs e, each with no arguments.
 */
package app.callbacks;

public final class NetworkLogTask implements Runnable {

   public final int kind;
   public final com.instabug.apm.handler.networklog.a_2 handler;

   public NetworkLogTask(com.instabug.apm.handler.networklog.b handler, int i) {
      this.kind = i;
      this.handler = handler;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
         this.handler.c();
         break;
         case 1:
         this.handler.g();
         break;
         case 2:
         this.handler.d();
         break;
         default:
         this.handler.e();
      }
   }
}
