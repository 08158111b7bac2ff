/*
 * ExoPlayer ListenerSet event that forwards one EventTime to a single AnalyticsListener through
 * one of seven static DefaultAnalyticsCollector helpers. The helper is fixed by the mode given at
 * construction, so one class serves several event kinds. ListenerSet calls invoke once for each
 * registered listener, and each listener is cast to AnalyticsListener before the call.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
   public final int mode;
   public final AnalyticsListener.EventTime eventTime;

   public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, int mode) {
      this.mode = mode;
      this.eventTime = eventTime;
   }

   @Override
   public final void invoke(Object listener) {
      // Each case returns right after its call, so exactly one helper runs per listener. Modes 0
      // through 5 each have their own helper; any other value, for example 6 or -1, reaches H.
      switch(this.mode) {
         case 0: {
            DefaultAnalyticsCollector.p0(this.eventTime, ((AnalyticsListener)listener));
            return;
         }
         case 1: {
            DefaultAnalyticsCollector.G(this.eventTime, ((AnalyticsListener)listener));
            return;
         }
         case 2: {
            DefaultAnalyticsCollector.r(this.eventTime, ((AnalyticsListener)listener));
            return;
         }
         case 3: {
            DefaultAnalyticsCollector.z(this.eventTime, ((AnalyticsListener)listener));
            return;
         }
         case 4: {
            DefaultAnalyticsCollector.W(this.eventTime, ((AnalyticsListener)listener));
            return;
         }
         case 5: {
            DefaultAnalyticsCollector.j0(this.eventTime, ((AnalyticsListener)listener));
            return;
         }
         default: {
            DefaultAnalyticsCollector.H(this.eventTime, ((AnalyticsListener)listener));
         }
      }
   }
}
