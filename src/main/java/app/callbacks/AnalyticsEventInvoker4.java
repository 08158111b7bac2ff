/*
 * ListenerSet event that carries an EventTime, an int index and two long values and hands them to
 * one of two static DefaultAnalyticsCollector helpers, with each listener cast to
 * AnalyticsListener. Mode 0 picks V and every other mode picks J.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
   public final int mode;
   public final AnalyticsListener.EventTime eventTime;
   public final int index;
   public final long value1;
   public final long value2;

   public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, int index, long value1, long value2, int mode) {
      this.mode = mode;
      this.eventTime = eventTime;
      this.index = index;
      this.value1 = value1;
      this.value2 = value2;
   }

   @Override
   public final void invoke(Object listener) {
      // Both helpers receive the fields in declared order (eventTime, index, value1, value2),
      // followed by the listener.
      switch(this.mode) {
         case 0: {
            DefaultAnalyticsCollector.V(this.eventTime, this.index, this.value1, this.value2, ((AnalyticsListener)listener));
            return;
         }
         default: {
            DefaultAnalyticsCollector.J(this.eventTime, this.index, this.value1, this.value2, ((AnalyticsListener)listener));
         }
      }
   }
}
