/*
 * Captures an event time and a string so that a ListenerSet can later deliver them to each
 * AnalyticsListener. Kind 0 calls DefaultAnalyticsCollector.T and every other value calls
 * DefaultAnalyticsCollector.m0, each with the time, the string and the listener.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsCollectorInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final String value;
    public AnalyticsCollectorInvoker(AnalyticsListener.EventTime eventTime,String string,int i) {
        this.eventType=i;    this.eventTime=eventTime; this.value=string;
        }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;    String value= this.value;
        
        switch (eventType){
            case 0: DefaultAnalyticsCollector.T(eventTime, value, (AnalyticsListener) listener); 
            break;
        // Any eventType other than 0, including negative values, takes this branch.
        default:        DefaultAnalyticsCollector.m0(eventTime, value, (AnalyticsListener) listener);

    }

    }
}
