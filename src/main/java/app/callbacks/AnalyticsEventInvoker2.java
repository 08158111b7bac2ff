/*
 * Adapts one float-valued analytics event to two listener-set APIs, the media3 one and the older
 * exoplayer2 one, so the same object can be handed to either ListenerSet for notification. The
 * constructor stores an event time, a float and a kind, and invoke uses the kind to pick which
 * API's types to cast to.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {

   /**
    * Selects the API: 0 casts to media3 types and calls M, any other value casts to exoplayer2
    * types and calls DefaultAnalyticsCollector.o.
    */
   public final int kind;
   /**
    * Typed as Object because it holds an EventTime from whichever API kind selects; if the two
    * don't match, the cast in invoke throws ClassCastException.
    */
   public final Object eventTime;
   public final float value;

   public AnalyticsEventInvoker2(Object obj, float f, int i) {
      this.kind = i;
      this.eventTime = obj;
      this.value = f;
   }

   @Override
   public final void invoke(Object obj) {
      switch (this.kind) {
         case 0:
         ( (AnalyticsListener) obj).M( (AnalyticsListener.EventTime) this.eventTime, this.value);
         break;
         default:
         DefaultAnalyticsCollector.o((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.eventTime, this.value, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
      }
   }
}
