/*
 * Runs a two-step screen-recording button action: kind 0 schedules a new task of kind 1 through
 * PoolProvider.q, and kind 1 looks up the current activity through
 * InstabugInternalTrackingDelegate.h and, if there is one, passes it to the button's i method.
 */
package app.callbacks;

import android.app.Activity;

import com.instabug.bug.invocation.invoker.ScreenRecordingFab;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.threading.PoolProvider;

public final class ScreenRecordingTask implements Runnable {

   public final int kind;
   public final ScreenRecordingFab fab;

   public ScreenRecordingTask(ScreenRecordingFab screenRecordingFab, int i) {
      this.kind = i;
      this.fab = screenRecordingFab;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
         // Hands the work over to the pool as kind 1
         ScreenRecordingFab fab = this.fab;
         // getClass throws NullPointerException here, in the caller's step, if the button is null,
         // rather than later inside the scheduled task.
         fab.getClass();
         PoolProvider.q(new ScreenRecordingTask(fab, 1));
         break;
         default:
         ScreenRecordingFab fab2 = this.fab;
         fab2.getClass();
         Activity a = InstabugInternalTrackingDelegate.h.a();
         // With no current activity nothing is done, and the task is not retried.
         if (a != null) {
            fab2.i(a);
         }
      }
   }
}
